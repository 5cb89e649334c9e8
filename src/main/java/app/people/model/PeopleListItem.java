package app.people.model;

/**
 * A row of a people filter list: one filter value (name and id) and whether it is chosen. A row
 * whose item type is "loadmore" stands for the next page.
 */
public class PeopleListItem {
    private String name;
    private String id;
    private boolean isSelected;
    private String itemType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
