package app.model.page;

import app.content.ContentItem;

/** An item of a page listing, and the result of a wrapped response: a content item. */
public class AuthenticatorHelper extends ContentItem {
}
