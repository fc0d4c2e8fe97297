/*
 * Drives the player tab's FAQ page against the test server. It seeds one article class, three
 * question classes and one question, where two classes are top level and Pedals is a child of
 * Devices. It then signs in, opens the player tab and selects the pager's fifth page. The test
 * checks that the page lists the two top-level classes as titles and Pedals as the only group,
 * that tapping a question shows its answer, and that choosing Account empties the group list.
 */
package com.vellevel.simulator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.fragment.playerui.CommonProblemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The FAQ, the player tab's last page. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    @Test
    public void readTheFaq() {
        // Clears these tables so rows left by earlier tests in the run cannot change the counts
        // asserted below; it also unregisters earlier screens from the event bus.
        Seed.fresh("articleClass", "questionClass", "question");
        Seed.row("articleClass", "classId", "{'name':'News','parentId':0}");
        JsonObject devices = Seed.row("questionClass", "classId", "{'name':'Devices','parentId':0}");
        // Pedals takes Devices' generated classId as its parentId, which makes it a child class;
        // the rows with parentId 0 are the ones counted as titles below.
        JsonObject pedals = Seed.row("questionClass", "classId", "{'name':'Pedals','parentId':" + Seed.id(devices, "classId") + "}");
        // The question hangs off Pedals, the child class, so it shows inside the Pedals group
        // rather than under a title.
        Seed.row("question", "questionId", "{'classId':" + Seed.id(pedals, "classId")
                + ",'title':'How to calibrate?','content':'Hold both pedals down.'}");
        Seed.row("questionClass", "classId", "{'name':'Account','parentId':0}");
        TestServer.signIn();

        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_player).performClick();
        ViewPager pager = main.findViewById(R.id.view_pager_player);
        // Waits until the adapter reports five pages, so that index 4 exists before its title is
        // clicked and its fragment is read.
        TestServer.await(() -> pager.getAdapter().getCount() == 5);
        Seed.clickRow(main.findViewById(R.id.rlv_tabtitle_view), 4);
        // The cast needs the pager's adapter to be a FragmentPagerAdapter; the instanceof check
        // below confirms that index 4 holds the FAQ fragment.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        assertTrue(page instanceof CommonProblemFragment);
        View faq = page.getView();
        RecyclerView titles = faq.findViewById(R.id.rlv_problem_title1);
        RecyclerView groups = faq.findViewById(R.id.rlv_problem_info);
        // Waits for the one group, Pedals, before counting titles; Devices and Account make the
        // two titles, and News is not counted because it sits in articleClass.
        TestServer.await(() -> Seed.rows(groups) == 1);
        assertEquals(2, Seed.rows(titles));
        assertTrue(Seed.texts(Seed.row(groups, 0)).contains("Pedals"));

        // a question opens on a tap and shows its answer
        RecyclerView questions = Seed.row(groups, 0).findViewById(R.id.rlv_data_view);
        // Each group row holds its own nested question list; row 0 of it is the only seeded
        // question.
        assertTrue(Seed.texts(Seed.row(questions, 0)).contains("How to calibrate?"));
        Seed.clickRow(questions, 0);
        // Looks up the group row, its nested list and the question row again after the tap, so the
        // answer view is read as laid out after the click.
        TextView answer = Seed.row(Seed.row(groups, 0).<RecyclerView>findViewById(R.id.rlv_data_view), 0).findViewById(R.id.tv_problem_info);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("Hold both pedals down.", answer.getText().toString());

        // a class without questions empties the list
        Seed.clickRow(titles, 1);
        // Account, title index 1, has no child classes, so the group list drops to zero rows.
        TestServer.await(() -> Seed.rows(groups) == 0);
    }
}
