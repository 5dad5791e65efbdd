package crc643f46942d9dd1fff9;

/**
 * Stand-in for the UI framework's Java peer of its groupable items adapter (the framework the app
 * is drawn with is not part of this repo): a plain object with the constructor its subclass calls.
 */
public class GroupableItemsViewAdapter_2 {
    public GroupableItemsViewAdapter_2() {
    }
}
