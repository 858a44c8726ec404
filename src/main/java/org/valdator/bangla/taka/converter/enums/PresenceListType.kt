package org.valdator.bangla.taka.converter.enums

/**
 * The two tabs of the attendance pager: employees present on the day and employees absent. An enum
 * is Serializable, so it travels in the fragment arguments under ARG_LIST_TYPE.
 */
enum class PresenceListType {
    TYPE_PRESENCE_LIST,
    TYPE_ABSENCE_LIST
}
