/*
 * Hosts the main screen: a toolbar with a navigation drawer whose grid of icon-and-title items
 * either swaps the fragment shown in the content area or opens an outside page, a share sheet or a
 * logout dialog. onCreate wires the drawer toggle, builds the two-column grid, shows the task
 * fragment first and fills the header with details from the login session. An item-touch listener
 * feeds touch events to a gesture detector and, on a single tap over an item, acts on that item's
 * adapter position. Every fragment change goes through replaceFragment, which swaps the content
 * container.
 */
package com.quanovex.glcear.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.quanovex.glcear.R
import com.quanovex.glcear.adapter.DrawerAdapter
import com.quanovex.glcear.dialog.AlertPopup.ConfirmDialog
import com.quanovex.glcear.dialog.DialogClickListener
import com.quanovex.glcear.dialog.DialogSide
import com.quanovex.glcear.dialog.DialogVisibility
import com.quanovex.glcear.frag.FragmentHistory
import com.quanovex.glcear.frag.GlacierFrag
import com.quanovex.glcear.frag.GroupFragment
import com.quanovex.glcear.frag.WalletFragment
import com.quanovex.glcear.helper.AppHelper
import com.quanovex.glcear.helper.LoginHelper

/**
 * Expects the activity_drawer layout to provide drawer_layout, toolbar, drawerRecyclerView,
 * tv_name and flContent, because their findViewById results are used without null checks.
 */
class DrawerActivity : AppCompatActivity() {

    /**
     * Created in onCreate and read with !! afterwards, so nothing may use it before onCreate runs.
     */
    private var session: LoginHelper? = null
    /**
     * Set in onCreate, and the tap handler closes it after each item tap.
     */
    private var drawerLayout: DrawerLayout? = null
    private lateinit var mRecyclerView: RecyclerView

    /**
     * Holds the fragment most recently passed to replaceFragment; each tap on a fragment item
     * creates a new instance rather than reusing the old one.
     */
    private var fragment: Fragment? = null

    /**
     * Kept in step with titles: both arrays have ten entries, and entry i of each belongs to the
     * grid item at adapter position i, e.g. index 3 pairs groupicon with "Group".
     */
    private val drawableIds = intArrayOf(
        R.drawable.ic_home_black_24dp,
        R.drawable.recharge,
        R.drawable.ic_history,
        R.drawable.groupicon,
        R.drawable.subscrib,
        R.drawable.telegram,
        R.drawable.ic_star_black_24dp,
        R.drawable.share,
        R.drawable.ic_security_black_24dp,
        R.drawable.ic_logout
    )

    /**
     * The order here must match the position checks in the tap handler, which hard-code 0 through
     * 9; inserting or moving an entry shifts every later item onto the wrong action.
     */
    private val titles = arrayOf(
        "Task",
        "Wallet",
        "History",
        "Group",
            "Subscribe",
        "Telegram",


        "Rate",
        "share",
        "Policy",
        "Logout"
    )

    /**
     * Replaces whatever sits in flContent and commits without adding to the back stack, so the
     * back key never steps back to an earlier fragment and goes to onBackPressed instead.
     */
    fun replaceFragment(fragment: Fragment) {
        // The try block always throws, so the transaction is built in the handler.
        val transaction: FragmentTransaction = try{
            throw NullPointerException()
        }catch (e:Exception){
            e.printStackTrace()
            this.supportFragmentManager.beginTransaction()
        }
        transaction.replace(R.id.flContent, fragment)
        // commit() schedules the change, so the new fragment is not yet attached when this method
        // returns.
        transaction.commit()
    }



    /**
     * Does not call super. An open drawer is closed first; otherwise the back key leaves this
     * screen for NotificationAct.
     */
    override fun onBackPressed() {

        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(Gravity.START)
        }
        else
        {
            // Finishing after the start removes this screen from the task, so NotificationAct does
            // not return to it on back.
            startActivity(Intent(this@DrawerActivity, NotificationAct::class.java))
            finish()
        }
    }

    /**
     * Order matters: the toolbar must be the support action bar before the tap handler uses
     * supportActionBar, and session must exist before the header text reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drawer)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        session = LoginHelper(this)

        drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)

        val toggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        drawerLayout!!.addDrawerListener(toggle)
        // Matches the toolbar's drawer icon to whether the drawer is currently open or closed.
        toggle.syncState()

        // Assigns the lateinit field. It must be set here, before the touch listener
        // below reads it, or any access throws UninitializedPropertyAccessException.
        mRecyclerView = findViewById<RecyclerView>(R.id.drawerRecyclerView)
        val adapter = DrawerAdapter(drawableIds, titles)


        // TapListener returns true only from onSingleTapUp, so the detector reports true on the up
        // event of a single tap and false for downs, moves and scrolls.
        val gestureDetector =
            GestureDetector(this@DrawerActivity, TapListener())

        // The content shown on start matches position 0 of the grid.
        fragment = GlacierFrag()
        replaceFragment(fragment!!)

        val tvName = findViewById<TextView>(R.id.tv_name)
        tvName.text = "mo: " + session!!.getMobile() + "\nref: " + session!!.getReferralCode()

        // Two columns in the vertical orientation, not reversed.
        val layoutManager = GridLayoutManager(this@DrawerActivity, 2, GridLayoutManager.VERTICAL, false)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = adapter
        // Only onInterceptTouchEvent does work; the other two callbacks are empty.
        mRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }

            // Returns false for any event that is not a completed tap over a child, so the grid
            // still scrolls; returning true on the tap sends the rest of that gesture to the empty
            // onTouchEvent.
            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                motionEvent: MotionEvent
            ): Boolean {
                val child =
                    mRecyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)

                // Because && short-circuits, the detector is fed only events that land on a child
                // view.
                if (child != null && gestureDetector.onTouchEvent(motionEvent)) {
                    drawerLayout!!.closeDrawers()
                    // Uses the adapter position, so the mapping holds while the grid is scrolled.
                    // For example, tapping the second item gives 1, which shows WalletFragment
                    // under the title "Wallet".
                    val recyclerViewPosition = mRecyclerView.getChildAdapterPosition(child)
                    if (recyclerViewPosition == 0) {
                        supportActionBar!!.setTitle("Task")
                        fragment = GlacierFrag()
                        replaceFragment(fragment!!)

                    }
                    if (recyclerViewPosition == 1) {
                        supportActionBar!!.setTitle("Wallet")


                        fragment = WalletFragment()
                        replaceFragment(fragment!!)
                    }
                    if (recyclerViewPosition == 2) {
                        supportActionBar!!.setTitle("History")

                        fragment = FragmentHistory()
                        replaceFragment(fragment!!)

                    }
                    if (recyclerViewPosition == 3) {
                        supportActionBar!!.setTitle("Group")

                        fragment = GroupFragment()
                        replaceFragment(fragment!!)

                    }

                      // Positions 4, 5 and 8 follow one pattern: set a toolbar title, then open a
                      // URL from AppHelper in an outside viewer if AppHelper reports a network, or
                      // show a short toast otherwise. The content fragment does not change.
                      if (recyclerViewPosition == 4) {
                        supportActionBar!!.setTitle("SubScribe & Earn")
                          if (AppHelper.isNetworkAvailable(this@DrawerActivity))
                          {
                              val uri = Uri.parse(AppHelper.subscribeUrl())
                              val intent = Intent(Intent.ACTION_VIEW, uri)
                              startActivity(intent)
                          }else{
                              Toast.makeText(
                                  this@DrawerActivity,
                                  "No internet connection",
                                  Toast.LENGTH_SHORT
                              ).show()

                          }

                    }


                    if (recyclerViewPosition == 5) {
                        supportActionBar!!.setTitle("Join Telegram & Earn")

                        if (AppHelper.isNetworkAvailable(this@DrawerActivity))
                        {
                            val uri = Uri.parse(AppHelper.telegramUrl())
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        }else{
                            Toast.makeText(
                                this@DrawerActivity,
                                "No internet connection",
                                Toast.LENGTH_SHORT
                            ).show()

                        }

                    }


                    // Unlike the web items, this store link opens with no network check; it is
                    // built from this app's own package name.
                    if (recyclerViewPosition == 6) {

                            val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this@DrawerActivity.packageName)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)

                    }


                    if (recyclerViewPosition == 7) {

                        // Puts the session's referral code into the message, and the store link is
                        // appended after "You should try it here:".
                        val refcode = "Here is my referral code is:  " + session!!.getReferralCode() + " " + "." + "You should try it here:"
                        val text =
                            "Let me introduce  " + this@DrawerActivity.getString(R.string.app_name) + "  " + refcode
                        val sendIntent = Intent()
                        sendIntent.action = Intent.ACTION_SEND
                        sendIntent.type = "text/plain"
                        sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            text + "https://play.google.com/store/apps/details?id=" + this@DrawerActivity.packageName
                        )
                        // createChooser makes the system show an app picker for the plain-text
                        // message on each share.
                        this@DrawerActivity.startActivity(
                            Intent.createChooser(
                                sendIntent,
                                "Share link!"
                            )
                        )
                    }



                    if (recyclerViewPosition == 8) {

                            supportActionBar!!.setTitle("Privacy Policy")

                            if (AppHelper.isNetworkAvailable(this@DrawerActivity))
                            {
                                val uri = Uri.parse(AppHelper.privacyPolicyUrl())
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            }else{
                                Toast.makeText(
                                    this@DrawerActivity,
                                    "No internet connection",
                                    Toast.LENGTH_SHORT
                                ).show()

                            }

                    }

                    // Logout goes through a confirmation dialog, and the session is untouched
                    // until the confirm listener runs.
                    if (recyclerViewPosition == 9) {

                        val dialog = ConfirmDialog(this@DrawerActivity)
                        dialog.setTitle("Logout")
                        dialog.setBackgroundColor(resources.getColor(R.color.colorPrimary))
                        dialog.setMessage("Are you Sure want to Logout ?")
                        dialog.setCancelText("Cancel")
                        dialog.setOkColor(resources.getColor(R.color.colorPrimary))
                        dialog.setOkText("Ok")
                        dialog.setCancelColor(Color.parseColor("#FFA9A7A8"))
                        dialog.setSide(DialogSide.SIDE)
                        dialog.setCancelable(true)
                        dialog.setIcon(R.drawable.ic_logout, DialogVisibility.Visible)
                        // Clears the login session first, then opens LoginActivity with CLEAR_TOP,
                        // which closes activities above it if it is already in the task, and
                        // NEW_TASK.
                        dialog.setConfirmListener(object :DialogClickListener{
                                override fun onClick() {
                                    session!!.logout()
                                    val intent =
                                        Intent(this@DrawerActivity, LoginActivity::class.java)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startActivity(intent)
                                    // Finishing here keeps the back key from returning to the
                                    // drawer after logout.
                                    this@DrawerActivity.finish()

                                }

                            })
                        // The dismiss listener does nothing, so the user stays on this screen.
                        dialog.setDismissListener(object : DialogClickListener{
                                override fun onClick() {

                                }

                            })
                        dialog.show()
                    }
                    // Every tap over an item is consumed here, even when its position matches none
                    // of the branches above.
                    return true
                }
                return false
            }
        })
    }

    /**
     * A nested, not inner, class, so it holds no reference to the activity.
     */
    class TapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }


    companion object {
        // Loads the 'native-lib' library when the class is initialized.
        init {
            // Runs once, when DrawerActivity is first initialized; if the library can't be found,
            // loadLibrary throws UnsatisfiedLinkError.
            System.loadLibrary("native-lib")
        }
    }
}
