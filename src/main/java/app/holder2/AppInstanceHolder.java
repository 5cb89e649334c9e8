package app.holder2;

import app.bootstrap.DialogHelper;

public final class AppInstanceHolder {
    public static final DialogHelper config = new DialogHelper(24, 0);
    public static AppInstanceHolder instance;
    public static boolean initialized;
}
