package functions;

import java.util.ArrayList;

import io.reactivex.functions.BiFunction;
import mentionmodel.MentionItem;
import models.ConfigSnapshot;

/**
 * Joins two answers, chosen by kind. 9: the people and site mention suggestions of
 * ContentActions.loadMentions; each item is tagged with its list type and added to its list, and
 * the people then the sites come back as one list.
 */
public final class ZipFunction implements BiFunction<Object, Object, Object> {
    public final Object owner;
    public final ArrayList listSites;
    public final ArrayList listPeople;
    public final int kind;

    public ZipFunction(Object owner, ArrayList listSites, ArrayList listPeople, int kind) {
        this.owner = owner;
        this.listSites = listSites;
        this.listPeople = listPeople;
        this.kind = kind;
    }

    @Override
    public Object apply(Object first, Object second) {
        addItems((ConfigSnapshot) first, "people", listPeople);
        addItems((ConfigSnapshot) second, "sites", listSites);
        ArrayList<MentionItem> all = new ArrayList<>(listPeople);
        all.addAll(listSites);
        return all;
    }

    private static void addItems(ConfigSnapshot answer, String listType, ArrayList target) {
        if (answer == null || answer.getResult() == null || answer.getResult().getListOfItems() == null) {
            return;
        }
        for (MentionItem item : answer.getResult().getListOfItems()) {
            item.setListType(listType);
            target.add(item);
        }
    }
}
