/*
 * Robolectric tests that drive the app's screens from start to finish. A ContentProvider
 * registered under the media store authority serves the paths in the static videos array as the
 * device's videos. Each test starts with three paths and empty album tables. Helpers open a screen
 * and keep it in screen, and every view lookup first drains the main looper so that posted work
 * has run. Album contents are checked by reading the DAO directly.
 */
package com.prilania.base.ui.mime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import cn.wpfhmysrp.mntp.R;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.prilania.base.dao.*;
import com.prilania.base.entitys.*;
import com.prilania.base.ui.mime.play.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.*;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class VideoAlbumAppTest {

    /**
     * Static because Robolectric creates the provider itself, so the provider reaches test data
     * only through a static field. A test may replace the array before it opens a screen.
     */
    private static String[] videos;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Obtained through the same getInstance the screens call, so rows the screens write are read
     * back here.
     */
    private final AlbumVideoDao dao = DatabaseManager.getInstance(context).getAlbumVideoDao();
    private Activity screen;

    /**
     * Answers a query on the video collection URI with one DATA row per path in videos. Any other
     * URI gets an empty cursor, and writes change nothing.
     */
    public static class DeviceMediaStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // The URI check sits in the loop condition, so a non-video URI stops the loop before
            // the first row.
            for (int i = 0; uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) && i < videos.length; i++) {
                cursor.addRow(new Object[]{videos[i]});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        // Reset before each test because one test empties the array.
        videos = new String[]{"/sdcard/a.mp4", "/sdcard/b.mp4", "/sdcard/c.mp4"};
        // Routes the app's ContentResolver queries on MediaStore URIs to DeviceMediaStore.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        DatabaseManager.getInstance(context).clearAllTables();
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible. The
     * screen opened last becomes the target of every helper below.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> screenClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screenClass, intent).setup();
        screen = controller.get();
        return controller;
    }

    private View view(int id) {
        // Draining the looper first lets posted tasks and pending layout finish before the view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(id);
    }

    private void assertShown(int visibility, int... ids) {
        for (int id : ids) {
            assertEquals(visibility, view(id).getVisibility());
        }
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void press(int id) {
        view(id).performClick();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a cell that is not laid out, so tapped cells
     * must be on screen. The grid is fetched again after idling for each tap, so a redraw between
     * taps does no harm.
     */
    private void tap(int... cells) {
        for (int cell : cells) {
            ((RecyclerView) view(R.id.recycler)).findViewHolderForAdapterPosition(cell).itemView.performClick();
        }
    }

    /**
     * Counts laid-out child cells rather than adapter items; with checkedOnly it counts only cells
     * whose checkbox is checked.
     */
    private int cells(boolean checkedOnly) {
        RecyclerView grid = (RecyclerView) view(R.id.recycler);
        int count = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            count += !checkedOnly || ((CheckBox) grid.getChildAt(i).findViewById(R.id.cbSelected)).isChecked() ? 1 : 0;
        }
        return count;
    }

    /**
     * Pops the next started intent and formats it as the simple class name plus its extras, for
     * example "LocalPlayerActivity Bundle[{EXTRA_VIDEO_URL=/sdcard/b.mp4}]", or "null" when there
     * are no extras. Call it only after a start, because an empty queue gives null.
     */
    private String started() {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent.getComponent().getClassName().replaceAll(".*\\.", "") + " " + intent.getExtras();
    }

    private List<String> album(boolean isPrivate) {
        return dao.getAlbumVideos(isPrivate).stream().map(video -> video.mediaFile.path).collect(Collectors.toList());
    }

    /**
     * Reads, through Robolectric's drawable shadow, the resource id the title bar's right icon was
     * loaded from.
     */
    private int editIcon() {
        return shadowOf(((ImageView) view(R.id.iv_right)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launcherAsksToReadVideosAndOpensTheThreeScreens() throws Exception {
        // The launcher is found from the package's launch intent, so the test checks the
        // manifest's launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // Expects the Android 13 permission name, so the test relies on running at SDK 33 or
        // above.
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Pairs each button label with what started() should report; only the private entry
        // carries an extra.
        String[][] entries = {{"本地视频", "AlbumPlayActivity null"}, {"公开相册", "VideoAlbumActivity null"},
                {"私密相册", "VideoAlbumActivity Bundle[{EXTRA_IS_PRIVATE=true}]"}};
        for (String[] entry : entries) {
            ArrayList<View> buttons = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT collects views whose text contains the label, and the first
            // match is pressed.
            screen.getWindow().getDecorView().findViewsWithText(buttons, entry[0], View.FIND_VIEWS_WITH_TEXT);
            buttons.get(0).performClick();
            assertEquals(entry[1], started());
        }
    }

    @Test
    public void playerPlaysTheGivenPathOnlyWhileShown() throws Exception {
        ActivityController<?> shown =
                open(LocalPlayerActivity.class, new Intent().putExtra(LocalPlayerActivity.EXTRA_VIDEO_URL, "/sdcard/b.mp4"));
        // The screen must attach an ExoPlayer to its player view and load the given path as the
        // media URI.
        ExoPlayer player = (ExoPlayer) ((StyledPlayerView) view(R.id.playerView)).getPlayer();
        assertEquals("/sdcard/b.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getPlayWhenReady());
        assertEquals("加载中，请稍后", ShadowToast.getTextOfLatestToast());
        // Pausing must clear play-when-ready and resuming must set it again.
        shown.pause();
        assertFalse(player.getPlayWhenReady());
        shown.resume();
        assertTrue(player.getPlayWhenReady());
        // After destroy the player must be released: its playback thread must end, checked by
        // joining for up to one second.
        shown.pause().stop().destroy();
        Thread playback = player.getPlaybackLooper().getThread();
        playback.join(1000);
        assertFalse(playback.isAlive());
    }

    @Test
    public void deviceVideosShowAndPlayOrOnlyTheEmptyViewsShow() {
        open(AlbumPlayActivity.class, null);
        // Cell 1 is b.mp4, so the player must get that path.
        tap(1);
        assertEquals(3, cells(false));
        assertShown(View.GONE, R.id.emptyView);
        assertEquals("LocalPlayerActivity Bundle[{EXTRA_VIDEO_URL=/sdcard/b.mp4}]", started());

        // With no device videos, both list screens must show only their empty text.
        videos = new String[0];
        for (Class<? extends Activity> screenClass : List.of(AlbumPlayActivity.class, LocalImportActivity.class)) {
            open(screenClass, null);
            assertShown(View.VISIBLE, R.id.emptyView);
            assertShown(View.GONE, R.id.recycler);
        }
        // The screen opened last is the import screen; its right-hand title text stays hidden when
        // there is nothing to pick.
        assertShown(View.GONE, R.id.tv_right);
    }

    @Test
    public void videosPickedAndImportedFromAnEmptyAlbumShowInItOnReturn() {
        for (boolean isPrivate : new boolean[]{true, false}) {
            ActivityController<VideoAlbumActivity> album =
                    open(VideoAlbumActivity.class, isPrivate ? new Intent().putExtra(VideoAlbumActivity.EXTRA_IS_PRIVATE, true) : null);
            // The move button names the opposite album of the one shown.
            assertEquals(isPrivate ? "私密相册 至公开相册" : "公开相册 至私密相册", text(R.id.tv_title) + " " + text(R.id.moveToAlbum));
            assertShown(View.VISIBLE, R.id.viewVideoEmpty);
            assertShown(View.GONE, R.id.recycler, R.id.iv_right);

            press(R.id.icAdd);
            // The intent that icAdd started is used to open the import screen, which then becomes
            // screen.
            open(LocalImportActivity.class, shadowOf(screen).getNextStartedActivity());
            // Pressing the right-hand text twice selects all and then clears, and its label,
            // colour, footer and checked cells follow each press.
            for (boolean all : new boolean[]{true, false}) {
                press(R.id.tv_right);
                assertEquals(all ? "取消全选" : "全选", text(R.id.tv_right));
                assertEquals(screen.getColor(all ? R.color.secondaryBlack : R.color.primaryColor),
                        ((TextView) view(R.id.tv_right)).getCurrentTextColor());
                assertShown(all ? View.VISIBLE : View.GONE, R.id.footer);
                assertEquals(all ? 3 : 0, cells(true));
            }
            // b is toggled twice and ends unselected: [] → [a] → [a,b] → [a] → [a,c].
            tap(0, 1, 1, 2);
            press(isPrivate ? R.id.privateAlbum : R.id.publicAlbum);
            assertEquals(List.of("/sdcard/a.mp4", "/sdcard/c.mp4"), album(isPrivate));
            assertEquals("导入成功", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());

            // Pausing and resuming the album must reload it from the database, showing the two
            // imported videos.
            screen = album.pause().resume().get();
            assertEquals(2, cells(false));
        }
    }

    @Test
    public void editModeDeletesOrMovesOnlyTheSelectedVideos() {
        // Each path is inserted as its own public-album row.
        for (String path : videos) {
            dao.insertAll(List.of(new AlbumVideo(new MediaFile(path), false)));
        }
        ActivityController<VideoAlbumActivity> album = open(VideoAlbumActivity.class, null);
        // The right icon enters edit mode and switches to ic_done.
        press(R.id.iv_right);
        assertEquals(R.mipmap.ic_done, editIcon());
        press(R.id.checkAll);
        assertEquals(3, cells(true));
        // After select-all, tapping b and c deselects them and leaves a; taps in edit mode must
        // start no player.
        tap(1, 2);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(1, cells(true));
        assertShown(View.VISIBLE, R.id.footer);
        assertShown(View.GONE, R.id.icAdd);
        // The selection must survive a pause and a resume, since the delete after it removes only
        // a.
        album.pause().resume();
        press(R.id.btnDelete);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("/sdcard/b.mp4", "/sdcard/c.mp4"), album(false));
        assertEquals(2, cells(false));
        // Deleting leaves edit mode: the icon returns to ic_edit and the footer hides.
        assertEquals(R.mipmap.ic_edit, editIcon());
        assertShown(View.GONE, R.id.footer);

        press(R.id.iv_right);
        // The album now holds b and c, so cell 1 selects c and the move sends it to the private
        // album.
        tap(1);
        press(R.id.moveToAlbum);
        assertEquals("移动成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("/sdcard/b.mp4"), album(false));
        assertEquals(List.of("/sdcard/c.mp4"), album(true));
        assertEquals(1, cells(false));
        // Out of edit mode a tap plays again, and cell 0 is b.
        tap(0);
        assertEquals("LocalPlayerActivity Bundle[{EXTRA_VIDEO_URL=/sdcard/b.mp4}]", started());
    }
}
