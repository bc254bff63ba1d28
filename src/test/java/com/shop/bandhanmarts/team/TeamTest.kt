/*
 * Tests the team screen, reached through the button on the profile tab, against the stub server,
 * using invite chains registered under a root member. Members are listed by level in tabs, and
 * each level has its own overview of member count, deposited count and deposit amount. Each test
 * waits for both the list and the overview because they arrive separately. Other tests check that
 * a slow answer for a level the user has left does not overwrite the level now shown, and that an
 * expired token leads back to login.
 */
package com.shop.bandhanmarts.team

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.StubServerTest
import com.shop.bandhanmarts.TestServer
import com.shop.bandhanmarts.logInAs
import com.shop.bandhanmarts.money.deposit
import com.shop.bandhanmarts.money.openMyTab
import com.shop.bandhanmarts.newMobile
import com.shop.bandhanmarts.postForm
import com.shop.bandhanmarts.presentation.MainActivity
import com.shop.bandhanmarts.presentation.auth.AuthActivity
import com.shop.bandhanmarts.presentation.team.TeamFragment
import com.shop.bandhanmarts.registerMember
import com.shop.bandhanmarts.row
import com.shop.bandhanmarts.settle
import com.shop.bandhanmarts.shop.throughStubProxy
import com.shop.bandhanmarts.shownFragment
import com.shop.bandhanmarts.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TeamTest : StubServerTest() {

    private fun openTeam(main: MainActivity): View {
        // The team button sits on the fragment currently shown, which is the profile tab that
        // openMyTab opened.
        main.shownFragment()!!.requireView().findViewById<View>(R.id.btn_team).performClick()
        waitUntil { (main.shownFragment() as? TeamFragment)?.view != null }
        return main.shownFragment()!!.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Registers a new member with [parent]'s invite code; returns the new member's mobile. */
    private fun invite(parent: String) = newMobile().also { registerMember(it, inviteCode = TestServer.state.user(parent).code) }

    /** Waits until the member list shows [names] (in any order) and its count. */
    private fun View.waitForMembers(vararg names: String) {
        val list = findViewById<RecyclerView>(R.id.rv_team_members)
        waitUntil {
            // The set comparison ignores order. itemCount and the subtitle must both equal the
            // number of names, so extra rows still fail the wait.
            list.adapter?.itemCount == names.size && text(R.id.tv_members_subtitle) == "(${names.size})" &&
                names.indices.map { list.row(it).findViewById<TextView>(R.id.tv_member_name).text.toString() }.toSet() == names.toSet()
        }
    }

    @Test
    fun teamShowsEachLevelOfInvitedMembers() {
        val root = newMobile()
        logInAs(root)
        val a = invite(root)
        val b = invite(root)
        // Builds three levels under root: a and b directly, c through a, and d through c.
        val c = invite(a)
        val d = invite(c)
        // Logs c in on the stub to make a 700 deposit and marks it paid, so level two reports one
        // deposited member with ₹700.00.
        TestServer.state.markDepositPaid(deposit(registerMemberToken(c), 700))

        val team = openTeam(openMyTab(root, loggedIn = true))
        team.waitForMembers("Member $a", "Member $b")
        // The overview is a call of its own; it may land after the member list.
        waitUntil { team.text(R.id.tv_members_count) == "2" }
        // Neither a nor b has a paid deposit, so level one reports 0 deposited.
        assertEquals("0", team.text(R.id.tv_deposited_count))

        // Tab indices start at level one, so index 1 shows level two.
        team.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        team.waitForMembers("Member $c")
        waitUntil { team.text(R.id.tv_deposit_amount) == "₹700.00" }
        assertEquals("1", team.text(R.id.tv_deposited_count))
        assertEquals("Deposited", team.findViewById<RecyclerView>(R.id.rv_team_members).row(0).findViewById<TextView>(R.id.tv_status).text)

        team.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        team.waitForMembers("Member $d")
        // d has no deposit, so level three's amount is ₹0.00.
        waitUntil { team.text(R.id.tv_deposit_amount) == "₹0.00" }
    }

    @Test
    fun aLevelsLateAnswerDoesNotReplaceTheLevelChosenAfterIt() = throughStubProxy({ path, json ->
        // Level 1 answers 1.5 s late; level 2, chosen meanwhile, answers at once.
        if ("level=1" in path) Thread.sleep(1_500)
        json
    }) {
        val root = newMobile()
        logInAs(root)
        val a = invite(root)
        invite(root)
        val b = invite(a)
        val team = openTeam(openMyTab(root, loggedIn = true))
        // Switches to level two while level one's answer is still delayed by the proxy.
        team.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        team.waitForMembers("Member $b")
        // Waits past the 1.5 s delay so that level one's late answer has arrived before the check.
        Thread.sleep(2_000)
        settle()
        team.waitForMembers("Member $b")
        // Level two has one member; level one's late overview would have brought 2.
        assertEquals("1", team.text(R.id.tv_members_count))
    }

    @Test
    fun expiredTokenOnTeamAsksToLogInAgain() {
        val mobile = newMobile()
        logInAs(mobile)
        val main = openMyTab(mobile, loggedIn = true)
        // The tokens expire after the profile tab has loaded, so only the team screen's calls meet
        // the expired token.
        TestServer.state.expireTokens(mobile)
        openTeam(main)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your session has expired. Please login again.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // nextStartedActivity is consumed on each poll, so the wait ends only on a started
        // activity whose class is the login screen.
        waitUntil { shadowOf(main).nextStartedActivity?.component?.className == AuthActivity::class.java.name }
    }

    /** A fresh token for an already registered member (through the stub's login). */
    private fun registerMemberToken(mobile: String): String =
        postForm("user/login", "mob" to mobile, "pass_word" to "Pass@123")["data"].asJsonObject["token"].asString
}
