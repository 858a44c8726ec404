/*
 * ObjectBox stand-in. ObjectBox's JVM native library is served for Linux x86-64 only, and this build must run on Arm
 * too, so this small store replaces objectbox-java with the members the app and its generated model call. It keeps
 * each entity's objects as rows of (property id -> value), hands out ids from 1 per entity, keeps the standalone
 * to-many links, and writes everything to one file in the app's files folder after each change, read back on open.
 */
package io.objectbox;

import io.objectbox.relation.RelationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class BoxStore implements Closeable {

    /** All that is stored: rows per entity name, the last id given per entity, links per relation id. */
    private static class Data implements Serializable {
        final HashMap<String, TreeMap<Long, HashMap<Integer, Object>>> rows = new HashMap<>();
        final HashMap<String, Long> lastIds = new HashMap<>();
        final HashMap<Integer, TreeMap<Long, TreeSet<Long>>> links = new HashMap<>();
    }

    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final File file;
    private Data data = new Data();

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entities) {
            entities.put(info.getEntityClass(), info);
        }
        file = builder.directory == null ? null : new File(builder.directory, "data.obx");
        if (file != null && file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                data = (Data) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
            if (info == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    @Override
    public void close() {
    }

    /** Deletes the store's file; the objects in memory go with the next open. */
    public boolean deleteAllFiles() {
        return file == null || !file.exists() || file.delete();
    }

    <T> Cursor<T> internalCursor(Class<T> entityClass) {
        EntityInfo<T> info = boxFor(entityClass).info;
        return info.getCursorFactory().createCursor(new Transaction(this), 0, this);
    }

    synchronized TreeMap<Long, HashMap<Integer, Object>> table(EntityInfo<?> info) {
        return data.rows.computeIfAbsent(info.getDbName(), name -> new TreeMap<>());
    }

    /** Stores one object's values under its id, or under the next free id when it has none yet. */
    synchronized long internalPut(EntityInfo<?> info, long id, Map<Integer, Object> values) {
        long lastId = data.lastIds.getOrDefault(info.getDbName(), 0L);
        if (id == 0) id = lastId + 1;
        data.lastIds.put(info.getDbName(), Math.max(id, lastId));
        HashMap<Integer, Object> row = new HashMap<>(values);
        row.put(info.getIdProperty().id, id);
        table(info).put(id, row);
        save();
        return id;
    }

    synchronized boolean internalRemove(EntityInfo<?> info, long id) {
        boolean removed = table(info).remove(id) != null;
        for (RelationInfo<?, ?> relation : RelationInfo.standalone()) {
            TreeMap<Long, TreeSet<Long>> links = data.links.get(relation.relationId);
            if (links == null) continue;
            if (relation.sourceInfo == info) links.remove(id);
            if (relation.targetInfo == info) links.values().forEach(targets -> targets.remove(id));
        }
        save();
        return removed;
    }

    public synchronized List<Long> internalLinks(int relationId, long sourceId) {
        TreeMap<Long, TreeSet<Long>> links = data.links.get(relationId);
        TreeSet<Long> targets = links == null ? null : links.get(sourceId);
        return targets == null ? Collections.emptyList() : new ArrayList<>(targets);
    }

    public synchronized void internalLink(int relationId, long sourceId, long targetId, boolean linked) {
        TreeSet<Long> targets = data.links.computeIfAbsent(relationId, id -> new TreeMap<>())
                .computeIfAbsent(sourceId, id -> new TreeSet<>());
        if (linked) targets.add(targetId);
        else targets.remove(targetId);
        save();
    }

    private void save() {
        if (file == null) return;
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(data);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
    }
}
