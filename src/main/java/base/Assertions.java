/*
 * Static precondition helpers plus two conversions. The check methods throw an exception with no
 * message when their condition fails, and checkNotNull returns its argument so it can be used
 * inline. fromBundleList rebuilds each bundle with the creator, keeping list order, and wraps the
 * results in an ImmutableList. toList boxes each int in order, and an empty array gives an empty
 * list.
 */
package base;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import collect.ImmutableList;

import media.BundleCreator;

public final class Assertions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static ImmutableList fromBundleList(BundleCreator creator, List<Bundle> bundles) {
        Object[] items = new Object[bundles.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = creator.fromBundle(bundles.get(i));
        }
        return new ImmutableList(items);
    }

    public static List<Integer> toList(int[] values) {
        List<Integer> list = new ArrayList<>();
        for (int value : values) {
            list.add(value);
        }
        return list;
    }
}
