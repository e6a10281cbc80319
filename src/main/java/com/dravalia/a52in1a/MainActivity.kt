/*
 * Hosts bundled HTML games in a WebView and shows Mobile Ads around them. In onCreate, setWebPage
 * reads the launching intent into urlPages before any view exists. The ad objects and the drawer
 * are then set up, and getWebPage(urlPages) shows an ad and loads that page. urlPages is shared
 * state: setWebPage and setRandonWebPage write it, and getWebPage receives it as its argument. The
 * rewarded ad's loaded state decides which dialog the settings menu opens and, together with the
 * interstitial's state, which ad getWebPage shows. onRewardedVideoAdClosed reloads it after each
 * showing.
 */
package com.dravalia.a52in1a

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener

import kotlinx.android.synthetic.main.activity_main.*

import java.util.Random

/**
 * The activity is its own navigation listener and its own rewarded-ad listener, registered in
 * onCreate at 108 and 82, so drawer taps and ad callbacks all land in the methods below.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, RewardedVideoAdListener {


    /**
     * Bound in onCreate to the layout's R.id.adView; reading it before then throws, because it is
     * lateinit.
     */
    lateinit var mAdView:AdView
    /**
     * Created and loaded in onCreate, then shown and reloaded by getWebPage, so onCreate must run
     * before any page load.
     */
    private lateinit var mInterstitialAd: InterstitialAd
    /**
     * Obtained in onCreate before the first getWebPage call, and read by getWebPage, the settings
     * menu and the video dialog.
     */
    private lateinit var mRewardedVideoAd: RewardedVideoAd
    var myWebView: WebView? = null


    internal var _appId_test = "ca-app-pub-3940256099942544~3347511713"
    internal var _appId_production = "ca-app-pub-0000000000000000~0000000000"

    /**
     * This is the value onCreate passes to MobileAds.initialize. It takes the string held by
     * _appId_production when the object is constructed, so reassigning that field later does not
     * change _appId.
     */
    internal var _appId = _appId_production


    /**
     * One generator is shared by the random field's initializer and by every setRandonWebPage
     * call.
     */
    internal var r = Random()
    /**
     * nextInt(52) returns 0..51, so random ends up in 1..52. For example, 0 gives 1 and 51 gives
     * 52.
     */
    internal var random = r.nextInt(52) + 1


    private var urlPages = ""

    /**
     * The order matters: the page URL is chosen first, the window flags and content view are set
     * next, ads and drawer follow, and only then is the page loaded, because getWebPage needs both
     * the ad objects and R.id.webView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setWebPage only reads the intent, so it can run before setContentView; it must run
        // before the getWebPage call at 118, or that call would load the empty string.
        setWebPage()

        // JELLY_BEAN is API 16, so the full-screen flag is set only on API 17 and up, and always
        // before setContentView.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        setContentView(R.layout.activity_main)
        // The synthetic toolbar, drawer_layout and nav_view references resolve only after
        // setContentView has inflated activity_main.
        setSupportActionBar(toolbar)


        //---- AD -------------------------------
        MobileAds.initialize(this,_appId)

        // The listener is attached before loadRewardedVideoAd, so the load callbacks and the later
        // closed callback reach this activity.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        mRewardedVideoAd.rewardedVideoAdListener = this
        loadRewardedVideoAd()

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        mInterstitialAd.loadAd(AdRequest.Builder().build())

        val mAdView = AdView(this)
        mAdView.adSize = AdSize.BANNER
        mAdView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
        // The field is pointed at the banner declared in the layout, and that view is the one
        // loaded at 95 and given the listener at 119.
        this.mAdView = findViewById(R.id.adView)

        val adRequest = AdRequest.Builder().build()
        this.mAdView.loadAd(adRequest)
        //---- AD -------------------------------

        val toggle = ActionBarDrawerToggle(
            this,
            drawer_layout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        // Adding the toggle as a drawer listener keeps its icon in step with the drawer's
        // position, and syncState sets the icon for the current state.
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()

        nav_view.setNavigationItemSelectedListener(this)
        // The drawer starts locked closed, so a swipe cannot open it. Only the toolbar navigation
        // button below unlocks and opens it, and the random-game item relocks it.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                drawer_layout.openDrawer(GravityCompat.START)
            }
        })


        // This is the first page load. Like every getWebPage call, it also tries to show an ad
        // before loading.
        getWebPage(urlPages)
        // The empty AdListener keeps the library's default behaviour for banner events.
        this.mAdView.adListener = object : AdListener() {
        }

        }//OnCreate


    //region ADs

    override fun onBackPressed() {
        // While the drawer is open, Back only closes it. Otherwise the default handling runs and
        // finishes the activity.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        // Returning true lets the inflated menu be shown.
        return true
    }

    /**
     * The settings item opens the video dialog when a rewarded ad is ready and the rate dialog
     * otherwise. It returns true so the event is not passed on; other items go to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> {
                if(mRewardedVideoAd.isLoaded) {
                    MyAdCustomAlertDialog_Video()

                }else {
                    MyAdCustomAlertDialog_Rate()
                }

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a title-less Dialog from customdialog. Its close button only cancels it, and its rate
     * button cancels it and then opens the app's market details page. The dialog is shown only
     * after both listeners are set.
     */
    fun MyAdCustomAlertDialog_Rate() {
        val builder = Dialog(this)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setContentView(R.layout.customdialog)
        val btn_dialog_Rate = builder.findViewById<Button>(R.id.btn_dialog_Rate)


        //set up text
        builder.findViewById<TextView>(R.id.text_dialog).text = "HAVING FUN? SHOW US SOME LOVE RATE THIS GAME OR WATCH A VIDEO!!!"

        //set up button
        builder.findViewById<Button>(R.id.btn_dialog).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // cancel dismisses the dialog, so the user returns to the game page unchanged.
                builder.cancel()
            }
        })


        btn_dialog_Rate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                builder.cancel()

                // The market scheme hands the details page to whatever app on the device handles
                // market links.
                val uri = Uri.parse("market://details?id=com.dravalia.a52in1a")
                startActivity(Intent(Intent.ACTION_VIEW, uri))

            }
        })

        //now that the dialog is set up, it's time to show it
        builder.show()
    }

    /**
     * Same pattern as the rate dialog but with customdialog_video. Its second button plays the
     * rewarded ad, which the menu checked was loaded before calling this method.
     */
    fun MyAdCustomAlertDialog_Video() {
    val builder = Dialog(this)
    builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
    builder.setContentView(R.layout.customdialog_video)
    val btn_dialog_Ad = builder.findViewById<Button>(R.id.btn_dialog_Ad)

    //set up text
    builder.findViewById<TextView>(R.id.text_dialog).text = "HAVING FUN? SHOW US SOME LOVE RATE THIS GAME OR WATCH A VIDEO!!!"

    //set up button
    builder.findViewById<Button>(R.id.btn_dialog).setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
            builder.cancel()
        }
    })

    btn_dialog_Ad.setOnClickListener(object : View.OnClickListener {
    override fun onClick(view: View) {
        builder.cancel()
        // The dialog is cancelled first so that it is not left on screen behind the full-screen
        // ad.
        mRewardedVideoAd.show()

    }
})

    //now that the dialog is set up, it's time to show it
        builder.show()
    }

    //endregion ADs================================


    //region Nav Interaction

    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        // Each matched item returns true from inside its branch, so the drawer-closing call at 267
        // is skipped for all four.
        when (item.itemId) {
            R.id.nav_gallery -> {

                // This is an explicit intent to MainActivity_cards. The ACTION_SEND action is only
                // set on it and does not change which activity starts.
                val intent = Intent(this, MainActivity_cards::class.java)
                intent.setAction(Intent.ACTION_SEND);
                this.startActivity(intent)

                return true
            }
            // Opens the same market details URI as the rate dialog.
            R.id.nav_send -> {
                val uri = Uri.parse("market://details?id=com.dravalia.a52in1a")
                startActivity(Intent(Intent.ACTION_VIEW, uri))

                return true
            }
            // Picks a new random page, loads it (which also tries to show an ad) and relocks the
            // drawer, so the next open again needs the toolbar button.
            R.id.nav_camera -> {
                setRandonWebPage()
                getWebPage(urlPages)
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                return true

            }
            R.id.nav_share -> {
                // Builds a plain-text share. The store link goes into the subject and a title into
                // the body, and the chooser lets the user pick the target app every time.
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"

                share.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "https://play.google.com/store/apps/details?id=com.dravalia.a52in1a"
                )
                share.putExtra(Intent.EXTRA_TEXT, "51 in 1")
                startActivity(
                    Intent.createChooser(
                        share,
                        "Share using"
                    )
                )
                return true
            }

        }

        // Reached only for item ids that no branch above matched.
        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Shows an ad first: the interstitial if it is loaded, otherwise the rewarded ad. It then
     * looks up the WebView, installs a client, enables JavaScript and loads url. Settings are
     * applied on every call, before loadUrl, so the page's scripts can run from the first load.
     */
    private fun getWebPage( url: String ) {

        if (mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
            // A new request starts right after show, so a later page load may find the
            // interstitial loaded again.
            mInterstitialAd.loadAd(AdRequest.Builder().build())
        } else {
            mRewardedVideoAd.show()
        }

        myWebView = findViewById<WebView>(R.id.webView)
        // Any WebViewClient, even an empty one, makes links on the page open inside this WebView
        // instead of being handed to another app.
        myWebView!!.webViewClient = object : WebViewClient() {
        }
        val webSettings = myWebView!!.settings
        webSettings.javaScriptEnabled = true
        myWebView!!.loadUrl(url)


    }

    // Picks the bundled game page named by the "NombreJuego" extra
    private fun setWebPage(){
        // getStringExtra returns null when the launching intent has no such extra, and the check
        // below handles that case.
        val gameName = intent.getStringExtra("NombreJuego")

        // The when compares with equals, so matching is exact and case-sensitive. For example,
        // "celeste" loads celeste_html/index.html, but "Celeste" or any unknown name falls to else
        // and loads the ballz page.
        if(gameName!=null) {
            when(gameName){
                "untitle fox" ->  urlPages = "file:///android_asset/fox_html/index.html"
                "coco gogo"-> urlPages = "file:///android_asset/coco_html/index.html"
                "pinballvania"-> urlPages = "file:///android_asset/pinballvania_html/index.html"
                "architect"-> urlPages = "file:///android_asset/architect_html/index.html"
                "andy the adventurer"-> urlPages = "file:///android_asset/andy_the_adventurer_html/index.html"
                "talos descent"-> urlPages = "file:///android_asset/talos_descent_html/index.html"
                "oldsite"-> urlPages = "file:///android_asset/oldsite_html/index.html"
                "dungeon solitaire"-> urlPages = "file:///android_asset/dungeon_solitaire_html/index.html"
                "bushfire"-> urlPages = "file:///android_asset/bushfire_html/index.html"
                "polar panic"-> urlPages = "file:///android_asset/polar_html/index.html"
                "ozelotl"-> urlPages = "file:///android_asset/ozelotl_html/index.html"
                "little dragon"-> urlPages = "file:///android_asset/little_dragon_html/index.html"
                "archery princess"-> urlPages = "file:///android_asset/archery_html/index.html"
                "antiban"-> urlPages = "file:///android_asset/antiban_html/index.html"
                "pico-man"-> urlPages = "file:///android_asset/pico-man_html/index.html"
                "picotris"-> urlPages = "file:///android_asset/picotris_html/index.html"
                "denis kogne"-> urlPages = "file:///android_asset/denis_kogne_html/index.html"
                "it takes four"-> urlPages = "file:///android_asset/it_takes_four_html/index.html"
                "ma puzzle"-> urlPages = "file:///android_asset/ma_puzzle_html/index.html"
                "rogueris"-> urlPages = "file:///android_asset/rogueris_html/index.html"
                "super breakout"-> urlPages = "file:///android_asset/breakout_html/index.html"
                "curse of greed"-> urlPages = "file:///android_asset/curse_of_greed_html/index.html"
                "skulldude"-> urlPages = "file:///android_asset/skulldude_html/index.html"
                "frog king"-> urlPages = "file:///android_asset/frog_king_html/index.html"
                "demon castle"-> urlPages = "file:///android_asset/demon_castle_html/index.html"
                "get out" -> urlPages = "file:///android_asset/getout_html/index.html"
                "deep" -> urlPages = "file:///android_asset/deep_html/index.html"
                "snow" -> urlPages = "file:///android_asset/snow_html/index.html"
                "ballz" -> urlPages = "file:///android_asset/ballz_html/index.html"
                "pyoro" -> urlPages = "file:///android_asset/pyoro_html/index.html"
                "rolly" -> urlPages = "file:///android_asset/rolly_html/index.html"
                "valdi" -> urlPages = "file:///android_asset/valdi_html/index.html"
                "piste off" -> urlPages = "file:///android_asset/piste_off_html/index.html"
                "pico racer" -> urlPages = "file:///android_asset/pico_racer_html/index.html"
                "pico tennis" -> urlPages = "file:///android_asset/pico_tennis_html/index.html"
                "celeste" -> urlPages = "file:///android_asset/celeste_html/index.html"
                "porklike" -> urlPages = "file:///android_asset/porklike_html/index.html"
                "nexcidium" -> urlPages = "file:///android_asset/nexcidium_html/index.html"
                "the lair" -> urlPages = "file:///android_asset/the_lair_html/index.html"
                "the damned 2" -> urlPages = "file:///android_asset/the_damned_2_html/index.html"
                "danmaku" -> urlPages = "file:///android_asset/danmaku_html/index.html"
                "endlessrunner" -> urlPages = "file:///android_asset/endlessrunner_html/index.html"
                "pongatory" -> urlPages = "file:///android_asset/pongatory_html/index.html"
                "paper plane" -> urlPages = "file:///android_asset/paper_plane_html/index.html"
                "pat shooter" -> urlPages = "file:///android_asset/pat_shooter_html/index.html"
                "4 giga" -> urlPages = "file:///android_asset/4_giga_html/index.html"
                "delunky" -> urlPages = "file:///android_asset/delunky_html/index.html"
                "tetraminisdeffect" -> urlPages = "file:///android_asset/tetraminisdeffect_html/index.html"
                "pumpking" -> urlPages = "file:///android_asset/pumpking_html/index.html"
                "walker trex" -> urlPages = "file:///android_asset/walker_html/index.html"
                "into the bonegrove" -> urlPages = "file:///android_asset/bonegrove_html/index.html"
                "tomb of gnir" -> urlPages = "file:///android_asset/tomb_of_gnir_html/index.html"
                "bombers run" -> urlPages = "file:///android_asset/bomber_html/index.html"
                "witch n wiz" -> urlPages = "file:///android_asset/witch_n_wiz_html/index.html"

                else -> urlPages = "file:///android_asset/ballz_html/index.html"
            }

        }else{
            // With no extra at all, the result is the same ballz page as for an unknown name.
            urlPages = "file:///android_asset/ballz_html/index.html"
        }
    }

    private fun setRandonWebPage(){
        // A fresh draw in 1..52 on every call. Each number maps to one bundled page, and any other
        // value falls back to the ballz page.
        random = r.nextInt(52) + 1
        // Every draw from 1 to 52 has its own branch, so else only matters for a value outside
        // that range. For example, 37 gives the breakout page, and 13 gives the ballz page.
        when(random){
            1 ->     urlPages = "file:///android_asset/the_lair_html/index.html"
            2 ->     urlPages = "file:///android_asset/little_dragon_html/index.html"
            3 ->     urlPages = "file:///android_asset/pico-man_html/index.html"
            4 ->     urlPages =  "file:///android_asset/pico_racer_html/index.html"
            5 ->     urlPages =  "file:///android_asset/tetraminisdeffect_html/index.html"
            6 ->     urlPages = "file:///android_asset/picotris_html/index.html"
            7 ->     urlPages = "file:///android_asset/antiban_html/index.html"
            8 ->     urlPages = "file:///android_asset/piste_off_html/index.html"
            9 ->     urlPages = "file:///android_asset/frog_king_html/index.html"
            10 -> urlPages = "file:///android_asset/denis_kogne_html/index.html"
            11 -> urlPages = "file:///android_asset/paper_plane_html/index.html"
            12 -> urlPages = "file:///android_asset/pyoro_html/index.html"
            13 -> urlPages = "file:///android_asset/ballz_html/index.html"
            14 -> urlPages = "file:///android_asset/danmaku_html/index.html"
            15 -> urlPages = "file:///android_asset/oldsite_html/index.html"
            16 -> urlPages = "file:///android_asset/witch_n_wiz_html/index.html"
            17 -> urlPages = "file:///android_asset/architect_html/index.html"
            18 -> urlPages = "file:///android_asset/curse_of_greed_html/index.html"
            19 -> urlPages = "file:///android_asset/ma_puzzle_html/index.html"
            20 -> urlPages = "file:///android_asset/pat_shooter_html/index.html"
            21 -> urlPages = "file:///android_asset/pico_tennis_html/index.html"
            22 -> urlPages = "file:///android_asset/pinballvania_html/index.html"
            23 -> urlPages = "file:///android_asset/rolly_html/index.html"
            24 -> urlPages = "file:///android_asset/pumpking_html/index.html"
            25 -> urlPages = "file:///android_asset/valdi_html/index.html"
            26 -> urlPages = "file:///android_asset/4_giga_html/index.html"
            27 -> urlPages = "file:///android_asset/demon_castle_html/index.html"
            28 -> urlPages = "file:///android_asset/it_takes_four_html/index.html"
            29 -> urlPages = "file:///android_asset/ozelotl_html/index.html"
            30 -> urlPages = "file:///android_asset/snow_html/index.html"
            31 -> urlPages = "file:///android_asset/talos_descent_html/index.html"
            32 -> urlPages = "file:///android_asset/tomb_of_gnir_html/index.html"
            33 -> urlPages = "file:///android_asset/andy_the_adventurer_html/index.html"
            34 -> urlPages = "file:///android_asset/archery_html/index.html"
            35 -> urlPages = "file:///android_asset/bomber_html/index.html"
            36 -> urlPages = "file:///android_asset/bonegrove_html/index.html"
            37 -> urlPages = "file:///android_asset/breakout_html/index.html"
            38 -> urlPages = "file:///android_asset/bushfire_html/index.html"
            39 -> urlPages = "file:///android_asset/celeste_html/index.html"
            40 -> urlPages = "file:///android_asset/coco_html/index.html"
            41 -> urlPages = "file:///android_asset/deep_html/index.html"
            42 -> urlPages = "file:///android_asset/dungeon_solitaire_html/index.html"
            43 -> urlPages = "file:///android_asset/endlessrunner_html/index.html"
            44 -> urlPages = "file:///android_asset/fox_html/index.html"
            45 -> urlPages = "file:///android_asset/rogueris_html/index.html"
            46 -> urlPages = "file:///android_asset/nexcidium_html/index.html"
            47 -> urlPages = "file:///android_asset/polar_html/index.html"
            48 -> urlPages = "file:///android_asset/pongatory_html/index.html"
            49 -> urlPages = "file:///android_asset/porklike_html/index.html"
            50 -> urlPages = "file:///android_asset/skulldude_html/index.html"
            51 -> urlPages = "file:///android_asset/walker_html/index.html"
            52 -> urlPages = "file:///android_asset/the_damned_2_html/index.html"
            else -> urlPages = "file:///android_asset/ballz_html/index.html"
        }

    }

    //endregion Nav Interaction

    override fun onRewardedVideoAdClosed() {
        // Starts a new load as soon as the ad closes, so the next menu or page-load check can find
        // a ready rewarded ad.
        loadRewardedVideoAd()
    }
    private fun loadRewardedVideoAd() {
        // Loading is asynchronous, so isLoaded becomes true only after onRewardedVideoAdLoaded
        // fires. Calls made before then take the not-loaded path.
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", AdRequest.Builder().build())
    }

    override fun onDestroy() {
        // The rewarded ad is released with this activity as context, before super.onDestroy tears
        // the activity down.
        mRewardedVideoAd.destroy(this)
        super.onDestroy()
    }


    /**
     * Empty, so watching the rewarded video grants nothing in the app.
     */
    override fun onRewarded(reward: RewardItem) {
    }
    override fun onRewardedVideoAdLeftApplication() {
    }
    /**
     * Empty, so after a failed load the rewarded ad stays not loaded until onRewardedVideoAdClosed
     * triggers another load.
     */
    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
    }
    override fun onRewardedVideoAdLoaded() {
    }

    override fun onRewardedVideoAdOpened() {
    }
    override fun onRewardedVideoStarted() {
    }

    fun onRewardedVideoCompleted() {

    }

}//End Class
