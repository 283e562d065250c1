/*
 * Tests MyStudioActivity, the grid of pictures saved in the app folder that
 * StorageUtil.getAppDirPath names, with its delete, share and viewer actions. saved writes a 20x20
 * picture into that folder; open builds the activity and idles the UI so the rows are laid out;
 * holder fetches a row's view holder; install registers a component taking ACTION_SEND of images;
 * share taps a row's share button and a target in the sheet, then waits for LoginManager's
 * executor and the main thread so the started intent can be read. Pictures are saved before open,
 * as the list is read when the activity starts or resumes.
 */
package com.dalritor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritor.ps.R;
import com.dalritor.ps.TestFiles;
import com.dalritor.ps.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.login.LoginManager;
import app.ui.StorageUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyStudioActivityTest {

    private static File saved(String name) throws Exception {
        return TestFiles.write(new File(StorageUtil.getAppDirPath(RuntimeEnvironment.getApplication()), name), 20, 20);
    }

    private static MyStudioActivity open() {
        TestFiles.forgetFileProviderRoots();
        MyStudioActivity a = Robolectric.buildActivity(MyStudioActivity.class).setup().get();
        // Idling lets the RecyclerView lay out; findViewHolderForAdapterPosition returns null for
        // a position that has no bound view yet.
        Ui.idle();
        return a;
    }

    private static MyStudioActivity.ImageAdapter.ImageViewHolder holder(MyStudioActivity a, int position) {
        return (MyStudioActivity.ImageAdapter.ImageViewHolder) a.imageList.findViewHolderForAdapterPosition(position);
    }

    /** Installs an app that takes ACTION_SEND of pictures at the component. */
    private static void install(String pkg, String cls) {
        ComponentName component = new ComponentName(pkg, cls);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Opens the share sheet of the first picture, taps the target and lets the share task run. */
    private static Intent share(MyStudioActivity a, int target) throws Exception {
        holder(a, 0).shareView.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(target).performClick();
        // Waiting on an empty task submitted to the same executor lets the share work queued
        // before it finish when that executor runs tasks in order; Ui.idle then runs what that
        // work posted back to the main thread.
        LoginManager.INSTANCE.getExecutor().submit(() -> { }).get();
        Ui.idle();
        // Null when the share started no activity, which the no-app test relies on.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void theGridListsTheSavedPicturesAndShowsItsEmptyViewWhenThereAreNone() throws Exception {
        // The controller is kept so the activity can be paused and resumed: with an empty folder
        // the empty view shows and the adapter has 0 items, and after two pictures are saved a
        // resume alone reloads them.
        ActivityController<MyStudioActivity> controller = Robolectric.buildActivity(MyStudioActivity.class).setup();
        MyStudioActivity a = controller.get();
        assertEquals(View.VISIBLE, a.noDataView.getVisibility());
        assertEquals(0, a.imageList.getAdapter().getItemCount());
        saved("Image1.png");
        saved("Image2.png");
        controller.pause().resume();
        assertEquals(View.GONE, a.noDataView.getVisibility());
        assertEquals(2, a.imageList.getAdapter().getItemCount());
    }

    @Test
    public void deleteAsksAndThenRemovesTheFile() throws Exception {
        File file = saved("Image1.png");
        MyStudioActivity a = open();
        holder(a, 0).deleteView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The file must survive until the dialog's confirm button is tapped; after it the file is
        // gone, a toast confirms it, the list is empty and the empty view is back.
        assertTrue(file.exists());
        dialog.findViewById(R.id.exit_btn).performClick();
        assertFalse(file.exists());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.imageList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.noDataView.getVisibility());
    }

    @Test
    public void aDeleteThatFailsLeavesTheListAsItIs() throws Exception {
        // A folder named like a picture with a file inside cannot be deleted by File.delete, so
        // the delete fails: the folder stays, the adapter is the same instance and no toast is
        // shown.
        File folder = new File(StorageUtil.getAppDirPath(RuntimeEnvironment.getApplication()), "Image9.png");
        folder.mkdirs();
        new File(folder, "inside").createNewFile();
        MyStudioActivity a = open();
        RecyclerView.Adapter<?> before = a.imageList.getAdapter();
        holder(a, 0).deleteView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_btn).performClick();
        assertTrue(folder.exists());
        assertEquals(before, a.imageList.getAdapter());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatMomentsAndQqEachReachTheirAppWithThePicture() throws Exception {
        File file = saved("Image1.png");
        // Two components in one package are told apart by the tapped target, while the third
        // target is checked by package and action only.
        install("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        install("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        install("com.tencent.mobileqq", "com.tencent.mobileqq.Share");
        MyStudioActivity a = open();
        ShadowLog.clear();
        Intent wx = share(a, R.id.wx);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", wx.getComponent().getClassName());
        // This target receives the picture as a file Uri in EXTRA_STREAM.
        assertEquals(Uri.fromFile(file), wx.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share(a, R.id.pyq_tv).getComponent().getClassName());
        Intent qq = share(a, R.id.qq);
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals(Intent.ACTION_SEND, qq.getAction());
        // One "Share" log line per share, three in all, and LoginManager.registry is back to null
        // afterwards.
        assertEquals(3, ShadowLog.getLogsForTag("Share").size());
        assertNull(LoginManager.registry);
    }

    @Test
    public void aShareWithNoAppFailsAndAnUnreadablePictureAsksForStorage() throws Exception {
        File file = saved("Image1.png");
        MyStudioActivity a = open();
        // With no component installed the share starts nothing and asks for no permission.
        assertNull(share(a, R.id.qq));
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertNull(LoginManager.registry);

        // Once the file is deleted the share asks for READ_EXTERNAL_STORAGE under request code
        // 100.
        file.delete();
        share(a, R.id.wx);
        assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aShareWhoseScreenWasLeftIsCancelled() throws Exception {
        saved("Image1.png");
        install("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        MyStudioActivity a = open();
        ShadowLog.clear();
        holder(a, 0).shareView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wx).performClick();
        // Finishing before the queued share task runs makes it start nothing and log "cancel"
        // first under "Share".
        a.finish();
        LoginManager.INSTANCE.getExecutor().submit(() -> { }).get();
        Ui.idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("cancel", ShadowLog.getLogsForTag("Share").get(0).msg);
    }

    @Test
    public void eachTargetGoesToItsPlatform() {
        RuntimeEnvironment.getApplication();
        // Codes 51 and 52 map to the same handler type, 49 and 50 to others, and code 1 to none.
        assertTrue(LoginManager.INSTANCE.handlerFor(51) instanceof c.k.a.d.b.a);
        assertTrue(LoginManager.INSTANCE.handlerFor(52) instanceof c.k.a.d.b.a);
        assertTrue(LoginManager.INSTANCE.handlerFor(49) instanceof c.k.a.c.b.a);
        assertTrue(LoginManager.INSTANCE.handlerFor(50) instanceof c.k.a.a.a.a_2);
        assertNull(LoginManager.INSTANCE.handlerFor(1));
    }

    @Test
    public void moreOpensAChooserWithAContentUri() throws Exception {
        saved("Image1.png");
        MyStudioActivity a = open();
        // The "more" target needs no installed app: it opens a chooser whose inner intent carries
        // a content Uri from the app's file provider, with a path ending in the file name.
        Intent chooser = share(a, R.id.more);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.dalritor.ps.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/Image1.png"));
    }

    @Test
    public void aTapOpensTheViewerOnThatPicture() throws Exception {
        saved("Image1.png");
        saved("Image2.png");
        MyStudioActivity a = open();
        holder(a, 1).imageView.performClick();
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the tapped position and the whole list from listImages, so it can page
        // to the other pictures.
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(a.listImages(), viewer.getStringArrayListExtra("imageList"));
    }
}
