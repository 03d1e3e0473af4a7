/*
 * Static helpers that put fragments into the activity's R.id.flContent container, take them off
 * again, and pass a few calls on to a shared purchase service. Every adder creates the fragment
 * class through the application context. It attaches the bundle as arguments when one is given and
 * adds the fragment under a tag equal to the class name, which is the tag that findFragment and
 * removeFragment look up later. Transactions use commitAllowingStateLoss, so they still run after
 * the activity has saved its state, but the change can be lost if the activity is recreated. Most
 * of the short methods are aliases that forward to addFragment, removeFragment,
 * addAudioResultFragment, showSavedFiles or openVip.
 */
package com.android.ralletia.musicedit.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import com.android.ralletia.musicedit.R;
import com.android.ralletia.musicedit.app.PayActivity;
import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.android.ralletia.musicedit.bean.AudioTask;
import com.android.ralletia.musicedit.ui.SaveResultFragment;

import app.audio.edit.AudioSelection;
import app.config.ProductsListener;
import purchase.PriceListener;
import purchase.PurchaseService;

import java.util.ArrayList;
import java.util.List;

public class FragmentRoute {
    private static final String TAG="FragmentRoute";

    /**
     * Opens SaveResultFragment with a single output path under KEY_AUDIO_SAVE_PATH, using the
     * right-slide animation and a back-stack entry. A null or finishing activity makes it return
     * without doing anything.
     */
    public static void addAudioResultFragment(FragmentActivity activity, String savePath) {
        if(activity == null || activity.isFinishing()) return;
        Bundle bundle = new Bundle();
        bundle.putString("KEY_AUDIO_SAVE_PATH", savePath);
        addFragmentWithAnimation(activity, SaveResultFragment.class, bundle);
    }

    /**
     * Adds a selector page that slides up from the bottom with no back-stack entry, so
     * popBackStack cannot undo this add and the page stays until it is removed directly, for
     * example through directRemoveFragment. Any failure while creating or adding the fragment is
     * caught and only printed.
     */
    public static void addAudioSelectFragment(FragmentActivity activity, Class<?> fragmentClazz,
                                              Bundle bundle) {
        if(activity == null || activity.isFinishing()) return;
        try {
            // Fragment.instantiate needs a public no-argument constructor; a class without one
            // throws here, the catch below handles it, and nothing is added.
            Fragment oldFragment = Fragment.instantiate(RalleTiaApplication.appContext,
                    fragmentClazz.getName());
            if(bundle != null) {
                oldFragment.setArguments(bundle);
            }
            // The four animation ids are enter, exit, pop-enter and pop-exit; the pop pair only
            // plays when a back-stack entry is reversed, and this transaction records none.
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                            R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                    .add(R.id.flContent, oldFragment, fragmentClazz.getName())
                    .commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * add fragment
     *
     * @param activity            target activity
     * @param fragmentClazz       target fragment
     * @param bundle              input bundle
     * @param enterAnimation      enter animation
     * @param exitAnimation       exit animation
     */
    public static void addFragment(FragmentActivity activity,
                                   Class<?> fragmentClazz, Bundle bundle,
                                   int enterAnimation, int exitAnimation) {
        if(activity == null || activity.isFinishing()) return;
        try {
            Fragment oldFragment = Fragment.instantiate(RalleTiaApplication.appContext,
                    fragmentClazz.getName());
            if(bundle != null) {
                oldFragment.setArguments(bundle);
            }
            // The caller's pair serves both for adding and for popping the entry, and the
            // back-stack entry is named after the class, the same as its tag.
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(enterAnimation, exitAnimation, enterAnimation, exitAnimation)
                    .add(R.id.flContent, oldFragment, fragmentClazz.getName())
                    .addToBackStack(fragmentClazz.getName())
                    .commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * add fragment
     *
     * @param activity            target activity
     * @param fragmentClazz       target fragment
     * @param bundle              input bundle
     */
    public static void addFragment(FragmentActivity activity, Class<?> fragmentClazz,
                                   Bundle bundle) {
        if(activity == null || activity.isFinishing()) return;
        try {
            Log.i(TAG, "addFragment clazz = " + fragmentClazz.getName());
            Fragment oldFragment = Fragment.instantiate(RalleTiaApplication.appContext,
                    fragmentClazz.getName());
            if(bundle != null) {
                oldFragment.setArguments(bundle);
            }
            // An enter id of 0 means no enter animation, so the page appears at once and only
            // slides out to the right when it is removed or popped.
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(0, R.anim.slide_right_out, 0, R.anim.slide_right_out)
                    .add(R.id.flContent, oldFragment, fragmentClazz.getName())
                    .addToBackStack(fragmentClazz.getName())
                    .commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same transaction as the three-argument addFragment, including the back-stack entry, but with
     * no custom animations for either the add or its pop.
     */
    public static void addFragmentNoAnimation(FragmentActivity activity, Class<?> fragmentClazz,
                                              Bundle bundle) {
        if(activity == null || activity.isFinishing()) return;
        try {
            Log.i(TAG, "addFragment clazz = " + fragmentClazz.getName());
            Fragment oldFragment = Fragment.instantiate(RalleTiaApplication.appContext,
                    fragmentClazz.getName());
            if(bundle != null) {
                oldFragment.setArguments(bundle);
            }
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContent, oldFragment, fragmentClazz.getName())
                    .addToBackStack(fragmentClazz.getName())
                    .commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * add fragment
     *
     * @param activity            target activity
     * @param fragmentClazz       target fragment
     * @param bundle              input bundle
     */
    public static void addFragmentNoBackStack(FragmentActivity activity, Class<?> fragmentClazz,
                                              Bundle bundle) {
        // Neither animations nor a back-stack entry, so popBackStack never takes this fragment
        // away. Because its tag equals its class name, removeFragment also does not take the
        // direct path for it, which leaves directRemoveFragment.
        if(activity == null || activity.isFinishing()) return;
        try {
            Log.i(TAG, "addFragment clazz = " + fragmentClazz.getName());
            Fragment oldFragment = Fragment.instantiate(RalleTiaApplication.appContext,
                    fragmentClazz.getName());
            if(bundle != null) {
                oldFragment.setArguments(bundle);
            }
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContent, oldFragment, fragmentClazz.getName())
                    .commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Right-slide in and out for both the add and its pop, with a back-stack entry. In this
     * document it is used for the result, recording and blank-audio pages.
     */
    public static void addFragmentWithAnimation(FragmentActivity activity, Class<?> fragmentClazz,
                                                Bundle bundle) {
        if(activity == null || activity.isFinishing()) return;
        try {
            Fragment oldFragment = Fragment.instantiate(RalleTiaApplication.appContext,
                    fragmentClazz.getName());
            if(bundle != null) {
                oldFragment.setArguments(bundle);
            }
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out,
                            R.anim.slide_right_in, R.anim.slide_right_out)
                    .add(R.id.flContent, oldFragment, fragmentClazz.getName())
                    .addToBackStack(fragmentClazz.getName())
                    .commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same bottom-slide transaction as addAudioSelectFragment with no back-stack entry, used here
     * for the video selector.
     */
    public static void addVideoSelectFragment(FragmentActivity activity,
                                              Class<?> fragmentClazz, Bundle bundle) {
        if(activity == null || activity.isFinishing()) return;
        try {
            Fragment oldFragment = Fragment.instantiate(RalleTiaApplication.appContext,
                    fragmentClazz.getName());
            if(bundle != null) {
                oldFragment.setArguments(bundle);
            }
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                            R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                    .add(R.id.flContent, oldFragment, fragmentClazz.getName())
                    .commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the given instance in its own transaction, whatever the back stack holds. isAnim
     * picks the bottom-slide animations, of which a remove plays the exit one. Only
     * IllegalStateException is caught here, while the adders catch any Throwable.
     */
    public static void directRemoveFragment(FragmentActivity activity, Fragment fragment,
                                            boolean isAnim) {
        if(activity == null || activity.isFinishing() || fragment == null) return;
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if(isAnim) {
            try {
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                                R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .remove(fragment)
                        .commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            try {
                fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the class-name tag that every adder here uses, and returns null when no fragment
     * with that tag is added. The activity must be non-null.
     */
    public static Fragment findFragment(FragmentActivity activity, Class<?> clazz) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        return fragmentManager.findFragmentByTag(clazz.getName());
    }

    public static Fragment findFragment(FragmentManager fragmentManager, Class<?> clazz) {
        return fragmentManager.findFragmentByTag(clazz.getName());
    }

    /**
     * Takes the output path from the task's save parameters. A missing task or missing save
     * parameters opens nothing.
     */
    public static void gotoResultFragment(FragmentActivity activity, AudioTask audioTask) {
        if(activity == null || activity.isFinishing()) return;
        if(audioTask == null || audioTask.getSaveParam() == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("KEY_AUDIO_SAVE_PATH", audioTask.getSaveParam().outputPath);
        addFragmentWithAnimation(activity, SaveResultFragment.class, bundle);
    }

    /**
     * For a fragment tagged with its class name, this pops the top back-stack entry. That undoes
     * the most recent addToBackStack transaction, whatever fragment it added, not necessarily the
     * one passed in.
     */
    public static void removeFragment(FragmentActivity activity, Fragment fragment) {
        if(activity == null || activity.isFinishing()) return;
        // A fragment added under another tag, such as the "Load" overlay, has no back-stack entry
        // of its own and is removed directly.
        if(fragment != null && fragment.isAdded() && !fragment.getClass().getName().equals(fragment.getTag())) {
            directRemoveFragment(activity, fragment, false);
            return;
        }
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        //check whether fragment exists
        if(fragmentManager.findFragmentByTag(fragment.getClass().getName()) == null) return;
        // popBackStack only enqueues the pop, which the manager runs later on the main thread, so
        // the fragment is still present when this method returns.
        try {
            //pop fragment
            fragmentManager.popBackStack();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The class only decides whether anything happens. If some fragment carries its name as a tag,
     * the top back-stack entry is popped, and that entry may belong to a class added later.
     */
    public static void removeFragment(FragmentActivity activity, Class<?> clazz) {
        if(activity == null || activity.isFinishing()) return;
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        //check whether fragment exists
        if(fragmentManager.findFragmentByTag(clazz.getName()) == null) return;
        try {
            //pop fragment
            fragmentManager.popBackStack();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a show transaction on an instance the manager already holds, which makes visible again
     * a fragment that was hidden earlier.
     */
    public static void showFragment(FragmentActivity activity, Fragment fragment, Bundle bundle) {
        if(activity == null || activity.isFinishing()) return;
        activity.getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
        activity.getSupportFragmentManager().beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss();
    }

    /**
     * openFragment and the navigation aliases below it all forward to the three-argument
     * addFragment. Each call creates and stacks a new instance with the right-slide-out animation,
     * even when one of that class is already showing.
     */
    public static void openFragment(FragmentActivity activity, Class<?> fragmentClazz, Bundle bundle) {
        addFragment(activity, fragmentClazz, bundle);
    }

    public static void showFragment(FragmentActivity activity, Class<?> fragmentClazz, Bundle bundle) {
        addFragment(activity, fragmentClazz, bundle);
    }

    public static void showFragment(FragmentActivity activity, Class<?> fragmentClazz) {
        addFragment(activity, fragmentClazz, null);
    }

    public static void startFragment(FragmentActivity activity, Class<?> fragmentClazz, Bundle bundle) {
        addFragment(activity, fragmentClazz, bundle);
    }

    public static void start(FragmentActivity activity, Class<?> fragmentClazz, Bundle bundle) {
        addFragment(activity, fragmentClazz, bundle);
    }

    public static void pushFragment(FragmentActivity activity, Class<?> fragmentClazz, Bundle bundle) {
        addFragment(activity, fragmentClazz, bundle);
    }

    public static void navigateTo(FragmentActivity activity, Class<?> fragmentClazz, Bundle bundle) {
        addFragment(activity, fragmentClazz, bundle);
    }

    /**
     * No new task or activity is started here; like the other aliases, it adds the fragment inside
     * this activity.
     */
    public static void openFragmentInNewTask(FragmentActivity activity, Class<?> fragmentClazz, Bundle bundle) {
        addFragment(activity, fragmentClazz, bundle);
    }

    /**
     * Shows a fragment that is already added, or adds the instance under its class-name tag with a
     * back-stack entry of the same name.
     */
    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        if(activity == null || activity.isFinishing() || fragment == null) return;
        // An instance that is already added is only shown, because adding the same instance twice
        // makes the FragmentManager throw. Unlike the class-based adders, this path has no
        // try/catch around the commit.
        if(fragment.isAdded()) {
            showFragment(activity, fragment, null);
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.flContent, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * popFragment, popBack, goBack, navigateBack, closePage, closeFragment, dismissFragment and
     * remove all forward to removeFragment(activity, fragment) and behave exactly like it.
     */
    public static void popFragment(FragmentActivity activity, Fragment fragment) {
        removeFragment(activity, fragment);
    }

    public static void popBack(FragmentActivity activity, Fragment fragment) {
        removeFragment(activity, fragment);
    }

    public static void goBack(FragmentActivity activity, Fragment fragment) {
        removeFragment(activity, fragment);
    }

    public static void navigateBack(FragmentActivity activity, Fragment fragment) {
        removeFragment(activity, fragment);
    }

    public static void closePage(FragmentActivity activity, Fragment fragment) {
        removeFragment(activity, fragment);
    }

    public static void closeFragment(FragmentActivity activity, Fragment fragment) {
        removeFragment(activity, fragment);
    }

    public static void dismissFragment(FragmentActivity activity, Fragment fragment) {
        removeFragment(activity, fragment);
    }

    public static void remove(FragmentActivity activity, Fragment fragment) {
        removeFragment(activity, fragment);
    }

    /**
     * These class-based aliases forward to removeFragment(activity, clazz). goBackTo and popTo pop
     * a single entry, not every entry above the named class.
     */
    public static void removeFragmentByClass(FragmentActivity activity, Class<?> clazz) {
        removeFragment(activity, clazz);
    }

    public static void goBackTo(FragmentActivity activity, Class<?> clazz) {
        removeFragment(activity, clazz);
    }

    public static void popTo(FragmentActivity activity, Class<?> clazz) {
        removeFragment(activity, clazz);
    }

    /**
     * Alias for findFragment, looking up the class-name tag.
     */
    public static Fragment findFragmentByClass(FragmentActivity activity, Class<?> clazz) {
        return findFragment(activity, clazz);
    }

    /**
     * Starts PayActivity as a separate activity instead of adding a fragment. A null or finishing
     * activity starts nothing; openVipPage and showProPage forward here.
     */
    public static void openVip(FragmentActivity activity) {
        if(activity == null || activity.isFinishing()) return;
        activity.startActivity(new Intent(activity, PayActivity.class));
    }

    public static void openVipPage(FragmentActivity activity) {
        openVip(activity);
    }

    public static void showProPage(FragmentActivity activity) {
        openVip(activity);
    }

    /**
     * showSaveResult and navigateTo with a String both forward to addAudioResultFragment with a
     * single path.
     */
    public static void showSaveResult(FragmentActivity activity, String savePath) {
        addAudioResultFragment(activity, savePath);
    }

    public static void navigateTo(FragmentActivity activity, String savePath) {
        addAudioResultFragment(activity, savePath);
    }

    /**
     * Several outputs go to SaveResultFragment as a JSON list of paths under KEY_AUDIO_SAVE_PATH.
     */
    public static void showSavedFiles(FragmentActivity activity, List<String> paths) {
        // For example, the paths /a.mp3 and /b.mp3 arrive as the one string ["/a.mp3","/b.mp3"],
        // so the result page gets a JSON array under the same key that otherwise holds a plain
        // path.
        addAudioResultFragment(activity, new Gson().toJson(paths));
    }

    /**
     * Alias for showSavedFiles.
     */
    public static void handleResult(FragmentActivity activity, List<String> paths) {
        showSavedFiles(activity, paths);
    }

    /**
     * Collects the output path of each selection that has save parameters and skips null entries
     * and entries without them. Three selections with one missing saveParam give a two-path list,
     * and an empty list still opens the page with "[]".
     */
    public static void showSaveResult(FragmentActivity activity, List<AudioSelection> tasks) {
        List<String> paths = new ArrayList<>();
        for (AudioSelection task : tasks) {
            if (task != null && task.saveParam != null) {
                paths.add(task.saveParam.outputPath);
            }
        }
        showSavedFiles(activity, paths);
    }

    /**
     * Alias for showSaveResult with a list of selections.
     */
    public static void setResultList(FragmentActivity activity, List<AudioSelection> tasks) {
        showSaveResult(activity, tasks);
    }

    /**
     * The store behind the VIP purchase, set by the splash screen. With none set, the store calls
     * below do nothing.
     */
    public static PurchaseService purchaseService;

    /**
     * Each store call below checks purchaseService when it runs, so a call made before the service
     * is assigned is dropped; it is not queued or replayed later.
     */
    public static void init(Context context) {
        if (purchaseService != null) {
            purchaseService.init(context);
        }
    }

    public static void attach(Activity activity) {
        if (purchaseService != null) {
            purchaseService.attach(activity);
        }
    }

    /**
     * Only attaches the activity to the purchase service; it opens no page.
     */
    public static void showMainPage(Activity activity) {
        attach(activity);
    }

    public static void queryPrices(Activity activity, PriceListener listener) {
        if (purchaseService != null) {
            purchaseService.queryPrices(activity, listener);
        }
    }

    /**
     * Runs the service's product query with the listener as its callback; the listener is not kept
     * anywhere else.
     */
    public static void setCallbacks(Activity activity, ProductsListener listener) {
        if (purchaseService != null) {
            purchaseService.queryProducts(activity, listener);
        }
    }
}
