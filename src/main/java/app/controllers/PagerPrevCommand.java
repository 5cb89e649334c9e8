/*
 * Shares one host object between two roles: as an accessibility command it steps a ViewPager2 back
 * one page, and as a Retrofit converter it reads a response body into a String. getInstance lazily
 * builds one shared instance around a new PublishSubject, while perform needs an instance built
 * with a PagerHolder.
 */
package app.controllers;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;
import androidx.viewpager2.widget.ViewPager2;

import app.pager.PagerHolder;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class PagerPrevCommand implements AccessibilityViewCommand, Converter {
    public final Object host;
    public static PagerPrevCommand instance = null;

    public PagerPrevCommand(Object obj) {
        this.host = obj;
    }

    public static PagerPrevCommand getInstance() {
        if (instance == null) {
            synchronized (PagerPrevCommand.class) {
                if (instance == null) {
                    instance = new PagerPrevCommand();
                }
            }
        }
        return instance;
    }

    @Override // retrofit2.Converter
    public final Object convert(Object obj) throws IOException {
        // string() reads the whole body into memory as text.
        return ((ResponseBody) obj).string();
    }

    @Override
    public final boolean perform(View view, CommandArguments commandArguments) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        PagerHolder pagerHolder = (PagerHolder) this.host;
        // The target comes from the view's current page but is applied to the holder's pager; page
        // 3 gives 2, and page 0 gives -1.
        int currentItem = viewPager2.getCurrentItem() - 1;
        ViewPager2 targetPager = pagerHolder.viewPager;
        if (targetPager.isUserInputEnabled()) {
            targetPager.setCurrentItem(currentItem, true);
        }
        // Returns true even when user input is off, so the command is always reported as handled.
        return true;
    }

    public PagerPrevCommand() {
        this.host = PublishSubject.create();
    }
}
