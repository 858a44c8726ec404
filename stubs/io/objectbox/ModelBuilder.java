/*
 * ObjectBox stand-in (see BoxStore): MyObjectBox describes its model through these calls. The in-memory store keeps
 * rows by property id and reads the layout from the Entity_ classes, so the model it builds is not needed.
 */
package io.objectbox;

public class ModelBuilder {

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(this);
    }

    public byte[] build() {
        return new byte[0];
    }

    public static class EntityBuilder {
        private final ModelBuilder model;

        EntityBuilder(ModelBuilder model) {
            this.model = model;
        }

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder();
        }

        public PropertyBuilder property(String name, String targetEntityName, int type) {
            return new PropertyBuilder();
        }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            return new PropertyBuilder();
        }

        public EntityBuilder relation(String name, int relationId, long relationUid, int targetEntityId,
                                      long targetEntityUid) {
            return this;
        }

        public ModelBuilder entityDone() {
            return model;
        }
    }

    public static class PropertyBuilder {

        public PropertyBuilder id(int id, long uid) {
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }
    }
}
