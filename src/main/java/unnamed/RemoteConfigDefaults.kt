/*
 * Holds configuration keys with their built-in default values, and turns a few of those defaults
 * into typed values or finished text. Each MyPair couples a key string with its default, which may
 * be a Boolean, an Int, plain text or a JSON document kept as a trimmed raw string; the code here
 * reads only the second component. The getter properties and getSubscriptionTerms parse those JSON
 * strings again on every access, through AppUtils2 or Gson. On an exception they fall back to an
 * empty list, the number 3, a fixed config object or an empty string instead of throwing. Nothing
 * is mutated, so members can be read in any order.
 */
package unnamed

import android.content.Context

import co.solvaza.library.objects.AugmentedSkuDetails
import co.solvaza.library.objects.MyPair
import co.solvaza.library.objects.SkuInfo

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.objects.OnboardNativeAdFlowConfig

/**
 * As a Kotlin object this is created once, on first access, and every plain val below is built at
 * that moment; the get() properties further down are not stored and run their parsing each time
 * they are read.
 */
object RemoteConfigDefaults {
    /**
     * The Boolean flags from here through enableBannerOnboard all default to true. Keep each
     * literal's type when editing, because the default's type is whatever the literal is, so
     * writing "true" in quotes would turn a flag into text.
     */
    val firstInterAdsEnabled = MyPair("first_inter_ads_enabled", true)
    val startOpenAdColdStart = MyPair("start_open_ad_cold_start", true)
    val enableFirstAdColdStart = MyPair("enable_first_ad_cold_start", true)
    val startOpenAdResume = MyPair("start_open_ad_resume", true)
    val enableBannerSplash = MyPair("enable_banner_splash", true)
    val enableBannerOnboard = MyPair("enable_banner_onboard", true)
    val userSegmentName = MyPair("user_segment_name", "")
    /**
     * JSON array of store layouts, each with a name, an ordered list of item ids, a type and an
     * enableBanner flag. trimIndent strips the common indentation and the blank first and last
     * lines, so the stored text starts with '['. All four item ids also have entries in
     * iapItemConfigs, so renaming an id here without renaming it there leaves it without title or
     * format text in that default.
     */
    val storeConfigs = MyPair(
        "storeConfigs", """
        [
          {
            "name": "DirectStoreOct",
            "items": [
              "monthly_nontrial2",
              "weekly_trial2",
              "lifetime2",
              "weekly_nontrial2"
            ],
            "type": "direct",
            "enableBanner": false
          },
          {
            "name": "Store",
            "items": [
              "lifetime2",
              "weekly_trial2",
              "weekly_nontrial2",
              "monthly_nontrial2"
            ],
            "type": "store",
            "enableBanner": false
          }
        ]
    """.trimIndent())



    /**
     * Same default JSON as storeConfigs but under its own key, so the two can be changed
     * independently. Both entries list the same four ids in a different order: the "direct" entry
     * puts monthly_nontrial2 first and the "store" entry puts lifetime2 first.
     */
    val onboardStoreConfigs =
        MyPair(
            "onboard_store_configs",
            """
        [
          {
            "name": "DirectStoreOct",
            "items": [
              "monthly_nontrial2",
              "weekly_trial2",
              "lifetime2",
              "weekly_nontrial2"
            ],
            "type": "direct",
            "enableBanner": false
          },
          {
            "name": "Store",
            "items": [
              "lifetime2",
              "weekly_trial2",
              "weekly_nontrial2",
              "monthly_nontrial2"
            ],
            "type": "store",
            "enableBanner": false
          }
        ]
    """.trimIndent()
        )


    /**
     * Unlike the Boolean flags above, this default is the string "false", so a reader gets text
     * and not a Boolean.
     */
    val dsAtLaunch = MyPair("ds_at_launch", "false")
    /**
     * One entry per product id, giving a display title, a format text and an isPromoted flag. Some
     * formats carry a "%@" placeholder and weekly_trial2 has an empty format. Among the monthly
     * entries only monthly_nontrial2 is promoted, every lifetime entry is promoted, and of the two
     * yearly entries only "yearly" is.
     */
    val iapItemConfigs = MyPair("iapItemConfigs", """
        [
          {
            "item": "weekly",
            "title": "Weekly",
            "format": "Auto-renewing %@/week",
            "isPromoted": false
          },
          {
            "item": "weeklypromo",
            "title": "Weekly",
            "format": "Auto-renewing %@/week",
            "isPromoted": false
          },
          {
            "item": "weekly_trial",
            "title": "Weekly",
            "format": "Auto-renew every week",
            "isPromoted": false
          },
          {
            "item": "weekly_trial2",
            "title": "3-day Free Trial",
            "format": "",
            "isPromoted": false
          },
          {
            "item": "weekly_trial3",
            "title": "Weekly",
            "format": "Auto-renew every week",
            "isPromoted": false
          },
          {
            "item": "weekly_trial4",
            "title": "Weekly Trial",
            "format": "Free trial 3 days. Cancel anytime",
            "isPromoted": false
          },
          {
            "item": "weekly2",
            "title": "Weekly",
            "format": "Auto-renewing %@/week",
            "isPromoted": false
          },
          {
            "item": "weeklynontrial",
            "title": "Weekly",
            "format": "Auto-renewing %@/week",
            "isPromoted": false
          },
          {
            "item": "weekly_nontrial2",
            "title": "Weekly Plan",
            "format": "Auto renewal",
            "isPromoted": false
          },
          {
            "item": "monthly_nontrial",
            "title": "Monthly",
            "format": "Auto-renew every month",
            "isPromoted": false
          },
          {
            "item": "monthly_nontrial2",
            "title": "Monthly Plan",
            "format": "Auto-renew every month",
            "isPromoted": true
          },
          {
            "item": "monthly_nontrial3",
            "title": "Monthly",
            "format": "Auto-renew every month",
            "isPromoted": false
          },
          {
            "item": "monthly",
            "title": "Monthly",
            "format": "Auto-renew every month",
            "isPromoted": false
          },
          {
            "item": "monthly2",
            "title": "Monthly",
            "format": "Auto-renew every month",
            "isPromoted": false
          },
          {
            "item": "monthly3",
            "title": "Monthly",
            "format": "Auto-renew every month",
            "isPromoted": false
          },
          {
            "item": "lifetime",
            "title": "Lifetime",
            "format": "One time payment",
            "isPromoted": true
          },
          {
            "item": "lifetimepromo",
            "title": "Lifetime",
            "format": "One time payment",
            "isPromoted": true
          },
          {
            "item": "lifetime2",
            "title": "Lifetime Plan",
            "format": "One-time payment",
            "isPromoted": true
          },
          {
            "item": "lifetime3",
            "title": "Lifetime",
            "format": "One time payment",
            "isPromoted": true
          },
          {
            "item": "yearly",
            "title": "Yearly",
            "format": "Auto-renewing %@/year",
            "isPromoted": true
          },
          {
            "item": "yearlypromo",
            "title": "Yearly",
            "format": "Auto-renewing %@/year",
            "isPromoted": false
          },
          {
            "item": "lifetime_offer",
            "title": "Lifetime",
            "format": "One time payment",
            "isPromoted": true
          }
        ]
    """.trimIndent())
    /**
     * A JSON array written in a normal string with escaped quotes rather than a raw string;
     * directStoreBenefitList2 parses it. Its five entries match the five drawables in
     * benefitIconResIds in count.
     */
    val directStoreBenefitList = MyPair("direct_store_benefit_list", "[\"Fitness monitor\",\"All updates & Ad-free\",\"Visualized reports\",\"Sleep analysis\",\"Step tracker\"]")
    /**
     * Each array element becomes one output line in getSubscriptionTerms, which fills the
     * %{subList}, %{lifetimeName} and %{lifetimePrice} placeholders. The two lifetime placeholders
     * share one line, so when that line is dropped for a missing lifetime product both go
     * together. The numbered, indented steps contain no placeholders and pass through unchanged.
     */
    val subscriptionTerms = MyPair(
        "subscription_terms", """
        [
          "-  Subscribed users have unlimited use of the Remote and access to all of its Premium features, without any ads.",
          "-  Non-subscribed users can continuously use the app with advertisements, and have a limited daily quota for use of Premium features.",
          "-  Users can subscribe to different plans: %{subList}",
          "-  Alternatively, users can purchase the full app (%{lifetimeName}) for a one-time payment of (%{lifetimePrice}). All updates and new features are received.",
          "-  Payment will be charged to your Google Account at confirmation of purchase.",
          "-  Subscriptions automatically renew unless auto-renew is disabled at least 24 hours before the end of the current period.",
          "-  Account will be charged for renewal within 24-hour prior to the end of the current period, and identify the cost of renewal.",
          "-  Any unused portion of a free trial period, if offered, will be forfeited when the user purchases a subscription to that publication, where applicable.",
          "-  Subscriptions may be managed by the user and auto-renewal may be turned off by going to the user’s Account Settings after purchase. Note that uninstalling the app will not cancel your subscription.",
          "    1. On your Android phone or tablet, open the Google Play Store .",
          "    2. Check if you’re signed in to the correct Google Account.",
          "    3. Tap Menu Subscriptions.",
          "    4. Select the subscription you want to cancel.",
          "    5. Tap Cancel subscription.",
          "    6. Follow the instructions."
        ]
    """.trimIndent()
    )
    /**
     * A JSON object with a single switchScreen field set to 3. The field name is camel case here,
     * while ratingThreshold spells its field screen_switch.
     */
    val interstitialAdsThreshold = MyPair("interstitial_ads_threshold", """{"switchScreen":3}""")
    /**
     * A compile-time constant reused below as the key of itemSectionHomeLimit, so the key literal
     * is written only once.
     */
    const val itemSectionHomeLimitKey = "item_section_home_limit"
    /**
     * Its text equals the field name inside ratingThreshold's default JSON.
     */
    const val screenSwitchKey = "screen_switch"
    /**
     * Stored as the text "3", not as an Int. itemSectionHomeLimit2 parses it and also falls back
     * to 3, so the default and the failure path give the same number.
     */
    val itemSectionHomeLimit = MyPair(itemSectionHomeLimitKey, "3")
    /**
     * A JSON object with one screen_switch field set to 2.
     */
    val ratingThreshold = MyPair("rating_threshold", """{"screen_switch":2}""")
    /**
     * Array of four video entries, each with an id, a title, a duration and a url whose path
     * contains the same id. Durations use the ISO 8601 form: PT11M4S reads as 11 minutes 4
     * seconds.
     */
    val videoLessonAbs = MyPair("video_lesson_abs", """
        [
          {
            "id": "2pLT-olgUJs",
            "title": "Get Abs in 2 WEEKS | Abs Workout Challenge",
            "duration": "PT11M4S",
            "url": "https://i.ytimg.com/vi/2pLT-olgUJs/sddefault.jpg"
          },
          {
            "id": "UBnfm4s7CRA",
            "title": "10 Mins ABS Workout To Get FLAT BELLY IN 30 DAYS | FREE WORKOUT PROGRAM",
            "duration": "PT11M3S",
            "url": "https://i.ytimg.com/vi/UBnfm4s7CRA/sddefault.jpg"
          },
          {
            "id": "QsG25Rr09JY",
            "title": "BEST 15-DAY LOWER ABS & INTENSE BELLY FAT BURN PROGRAM #EmiTransform",
            "duration": "PT11M39S",
            "url": "https://i.ytimg.com/vi/QsG25Rr09JY/sddefault.jpg"
          },
          {
            "id": "eKgfEA4PTTI",
            "title": "Get FLAT BELLY in 3 WEEKS at home// 11 Line Abs Workout",
            "duration": "PT16M4S",
            "url": "https://i.ytimg.com/vi/eKgfEA4PTTI/sddefault.jpg"
          }
        ]
    """.trimIndent())
    /**
     * Same entry shape as videoLessonAbs, with six entries; PT10M16S, for example, is 10 minutes
     * 16 seconds.
     */
    val videoLessonBack = MyPair("video_lesson_back", """
        [
          {
            "id": "qqEw8XH-feI",
            "title": "Home Back Workout (DUMBBELLS ONLY)",
            "duration": "PT10M16S",
            "url": "https://i.ytimg.com/vi/qqEw8XH-feI/sddefault.jpg"
          },
          {
            "id": "eE7dzM0iexc",
            "title": "The PERFECT Back Workout (Sets and Reps Included)",
            "duration": "PT10M36S",
            "url": "https://i.ytimg.com/vi/eE7dzM0iexc/sddefault.jpg"
          },
          {
            "id": "imRJUblCTjw",
            "title": "NO GYM FULL BACK WORKOUT AT HOME | NO EQUIPMENT NEEDED",
            "duration": "PT15M20S",
            "url": "https://i.ytimg.com/vi/imRJUblCTjw/sddefault.jpg"
          },
          {
            "id": "ty3U4R8fbLI",
            "title": "10 min Intense BURN BACK FAT No Equipment Workout | HIIT At Home Routine",
            "duration": "PT11M29S",
            "url": "https://i.ytimg.com/vi/ty3U4R8fbLI/sddefault.jpg"
          },
          {
            "id": "JAuNs5FnAOU",
            "title": "10 MIN BACK WORKOUT - upper back, lower back, lats & neck / Equipment: Bottles I Pamela Reif",
            "duration": "PT11M6S",
            "url": "https://i.ytimg.com/vi/JAuNs5FnAOU/sddefault.jpg"
          },
          {
            "id": "q1V1kH85gb4",
            "title": "BACK & BRA BULGE 5 Min. Workout | Lose Back Fat in 2 WEEKS!! (No Equipment / Upper Body Burn)",
            "duration": "PT6M45S",
            "url": "https://i.ytimg.com/vi/q1V1kH85gb4/sddefault.jpg"
          }
        ]
    """.trimIndent())
    /**
     * Seven entries. Some durations omit the seconds part, as in PT13M (13 minutes flat). PT30M55S
     * is the longest here.
     */
    val videoLessonBodyFat = MyPair("video_lesson_body_fat", """
        [
          {
            "id": "UheajlsZ72E",
            "title": "10 Min Fat Burning Workout | No Equipment",
            "duration": "PT13M",
            "url": "https://i.ytimg.com/vi/UheajlsZ72E/sddefault.jpg"
          },
          {
            "id": "2bHZ6ht3SyU",
            "title": "8 MIN FULL BODY FAT BURNING Workout (GET RIPPED FAST)",
            "duration": "PT10M38S",
            "url": "https://i.ytimg.com/vi/2bHZ6ht3SyU/sddefault.jpg"
          },
          {
            "id": "7KSNmziMqog",
            "title": "10 MINUTE FAT BURNING MORNING ROUTINE | Do this every day | Rowan Row",
            "duration": "PT10M55S",
            "url": "https://i.ytimg.com/vi/7KSNmziMqog/sddefault.jpg"
          },
          {
            "id": "W4eKVKwf3rQ",
            "title": "30 min Full Body Fat Burn HIIT (NO JUMPING) - Ab, Core, Arm, Back, Leg, Thigh & Cardio ~ Emi",
            "duration": "PT30M55S",
            "url": "https://i.ytimg.com/vi/W4eKVKwf3rQ/sddefault.jpg"
          },
          {
            "id": "Lscqihirc3c",
            "title": "Intense 25 min Full Body FAT BURNING Workout 🙋‍♀️| No Jumping Beginner Friendly",
            "duration": "PT26M40S",
            "url": "https://i.ytimg.com/vi/Lscqihirc3c/sddefault.jpg"
          },
          {
            "id": "bleOTMDa3_4",
            "title": "BEST 15 min Beginner Workout for Fat Burning (NO JUMPING HIIT!!!)",
            "duration": "PT17M",
            "url": "https://i.ytimg.com/vi/bleOTMDa3_4/sddefault.jpg"
          },
          {
            "id": "fUJjsUn9bCo",
            "title": "10 Min Cardio workout to burn Fat | Fun 3 Week Weight Loss Challenge",
            "duration": "PT11M8S",
            "url": "https://i.ytimg.com/vi/fUJjsUn9bCo/sddefault.jpg"
          }
        ]
    """.trimIndent())
    /**
     * Three entries in the same id/title/duration/url shape.
     */
    val videoLessonBreasts = MyPair("video_lesson_breasts", """
        [
          {
            "id": "cb_rjST7Vw0",
            "title": "10 min Natural Boob Lift! Firming + Shaping Chest Workout ◆ Emi ◆",
            "duration": "PT11M28S",
            "url": "https://i.ytimg.com/vi/cb_rjST7Vw0/sddefault.jpg"
          },
          {
            "id": "a9vL6BsgkPg",
            "title": "10 Mins INTENSE Chest Workout | BEGINNERS TO ADVANCED",
            "duration": "PT10M25S",
            "url": "https://i.ytimg.com/vi/a9vL6BsgkPg/sddefault.jpg"
          },
          {
            "id": "E1neQOtI4l8",
            "title": "Lift and firm your breasts in 3 weeks, Intense workout to give your bust line a natural lift",
            "duration": "PT9M50S",
            "url": "https://i.ytimg.com/vi/E1neQOtI4l8/sddefault.jpg"
          }
        ]
    """.trimIndent())
    /**
     * Four entries; PT5M42S is the shortest of them.
     */
    val videoLessonChest = MyPair("video_lesson_chest", """
        [
          {
            "id": "BkS1-El_WlE",
            "title": "The BEST HOME CHEST WORKOUT (NO EQUIPMENT NEEDED)",
            "duration": "PT12M21S",
            "url": "https://i.ytimg.com/vi/BkS1-El_WlE/sddefault.jpg"
          },
          {
            "id": "lWXhih3xbVc",
            "title": "10 Best Chest Exercises YOU Should Be Doing",
            "duration": "PT5M42S",
            "url": "https://i.ytimg.com/vi/lWXhih3xbVc/sddefault.jpg"
          },
          {
            "id": "Jf5_PJCFs-g",
            "title": "INTENSE CHEST WORKOUT AT HOME | 12 MIN PUSH UP WORKOUT | 30 DAY PUSH UP CHALLENGE",
            "duration": "PT11M55S",
            "url": "https://i.ytimg.com/vi/Jf5_PJCFs-g/sddefault.jpg"
          },
          {
            "id": "n69-eVLtevc",
            "title": "CHEST WORKOUT HOME ROUTINE | BODYWEIGHT EXERCISES | Rowan Row",
            "duration": "PT10M47S",
            "url": "https://i.ytimg.com/vi/n69-eVLtevc/sddefault.jpg"
          }
        ]
    """.trimIndent())
    /**
     * Five entries; each url again embeds the entry's own id.
     */
    val videoLessonGlutes = MyPair("video_lesson_glutes", """
        [
          {
            "id": "bggX6ocjojk",
            "title": "15 min BOOTY BURN (At Home No Equipment)",
            "duration": "PT17M20S",
            "url": "https://i.ytimg.com/vi/bggX6ocjojk/sddefault.jpg"
          },
          {
            "id": "RqfkrZA_ie0",
            "title": "10 MIN BOOTY BURN // No Equipment | Pamela Reif",
            "duration": "PT11M14S",
            "url": "https://i.ytimg.com/vi/RqfkrZA_ie0/sddefault.jpg"
          },
          {
            "id": "yV7fDgNlYKM",
            "title": "10 BEST EXERCISES TO START GROWING YOUR BOOTY 🔥 | Beginner Friendly Butt Workout | No Equipment",
            "duration": "PT12M23S",
            "url": "https://i.ytimg.com/vi/yV7fDgNlYKM/sddefault.jpg"
          },
          {
            "id": "9SuTAxJGQuY",
            "title": "Booty Pump Workout 👍🏼10 mins Booty Burn | Hourglass Program",
            "duration": "PT11M41S",
            "url": "https://i.ytimg.com/vi/9SuTAxJGQuY/sddefault.jpg"
          },
          {
            "id": "D_IfSPyTwRE",
            "title": "10 Min Butt Workout | Quick BOOTY Burn - No Equipment",
            "duration": "PT11M27S",
            "url": "https://i.ytimg.com/vi/D_IfSPyTwRE/sddefault.jpg"
          }
        ]
    """.trimIndent())
    /**
     * Five entries; durations range from PT5M37S to PT16M1S.
     */
    val videoLessonHip = MyPair("video_lesson_hip", """
        [
          {
            "id": "LjmZ1YMOwws",
            "title": "Hips Dips Workout | 10 Min Side Booty Exercises 🍑 At Home Hourglass Challenge",
            "duration": "PT11M19S",
            "url": "https://i.ytimg.com/vi/LjmZ1YMOwws/sddefault.jpg"
          },
          {
            "id": "N1axQ7Kejos",
            "title": "HIP DIPS WORKOUT | Side Butt Exercises | 10 min Home Workout",
            "duration": "PT10M40S",
            "url": "https://i.ytimg.com/vi/N1axQ7Kejos/sddefault.jpg"
          },
          {
            "id": "pj68OZ_1BOw",
            "title": "SEXY HIPS in 7 Days (hourglass hips) | 5 minute Workout",
            "duration": "PT5M37S",
            "url": "https://i.ytimg.com/vi/pj68OZ_1BOw/sddefault.jpg"
          },
          {
            "id": "Xq9ZiTB_rYw",
            "title": "HIP DIPS WORKOUT | Side Booty Exercises 🍑 | How to get wider hips and get rid of hip dips (15 min)",
            "duration": "PT16M1S",
            "url": "https://i.ytimg.com/vi/Xq9ZiTB_rYw/sddefault.jpg"
          },
          {
            "id": "rqCKZtz23Mk",
            "title": "10 MIN Curvier, Wider Hips Workout At Home No Equipment | Grow Side Booty",
            "duration": "PT11M18S",
            "url": "https://i.ytimg.com/vi/rqCKZtz23Mk/sddefault.jpg"
          }
        ]
    """.trimIndent())
    /**
     * Five entries in the shared video entry shape.
     */
    val videoLessonShoulder = MyPair("video_lesson_shoulder", """
        [
          {
            "id": "Vk3Q8WvUwf4",
            "title": "15 Best Shoulder Exercises for Boulder Shoulders",
            "duration": "PT8M42S",
            "url": "https://i.ytimg.com/vi/Vk3Q8WvUwf4/sddefault.jpg"
          },
          {
            "id": "mUbnnR9ClJk",
            "title": "8 Best Shoulder Exercises for Boulder Shoulders",
            "duration": "PT4M17S",
            "url": "https://i.ytimg.com/vi/mUbnnR9ClJk/sddefault.jpg"
          },
          {
            "id": "aJXfalSciFg",
            "title": "Plateau-Busting Shoulder Workout for Mass | Abel Albonetti",
            "duration": "PT6M35S",
            "url": "https://i.ytimg.com/vi/aJXfalSciFg/sddefault.jpg"
          },
          {
            "id": "g5oQZmk7xMc",
            "title": "Perfect Home Shoulder Workout (Dumbbells Only)",
            "duration": "PT11M41S",
            "url": "https://i.ytimg.com/vi/g5oQZmk7xMc/sddefault.jpg"
          },
          {
            "id": "djWz9xQmiWw",
            "title": "90 DEGREE SHOULDERS WORKOUT | Fix Rounded Shoulders & Hunchback in 10 min ~ Emi",
            "duration": "PT10M44S",
            "url": "https://i.ytimg.com/vi/djWz9xQmiWw/sddefault.jpg"
          }
        ]
    """.trimIndent())
    /**
     * Five entries; PT17M43S is the longest.
     */
    val videoLessonThighs = MyPair("video_lesson_thighs", """
        [
          {
            "id": "90a-Tf2jrVQ",
            "title": "Toned & Slim Thighs in 7 DAYS |10 Min Beginner Leg Workout, No Jump (Eng Sub)",
            "duration": "PT12M55S",
            "url": "https://i.ytimg.com/vi/90a-Tf2jrVQ/sddefault.jpg"
          },
          {
            "id": "zLBFQ_mFl2E",
            "title": "15 min BURN THIGH FAT WORKOUT (NO JUMPING!) TO SLIM INNER THIGHS & LEGS",
            "duration": "PT17M43S",
            "url": "https://i.ytimg.com/vi/zLBFQ_mFl2E/sddefault.jpg"
          },
          {
            "id": "gWmSLJ39cFg",
            "title": "15 DAYS INNER THIGH BURN (10 min No Jumping Workout) #EmiTransform",
            "duration": "PT10M30S",
            "url": "https://i.ytimg.com/vi/gWmSLJ39cFg/sddefault.jpg"
          },
          {
            "id": "EUruBzhv7Kk",
            "title": "Slim Thighs & Legs Workout that WORKS | Burn Inner & Outer Thighs Fat (No Jumping)",
            "duration": "PT16M22S",
            "url": "https://i.ytimg.com/vi/EUruBzhv7Kk/sddefault.jpg"
          },
          {
            "id": "pT8YHR0G_CU",
            "title": "SLIMMER INNER THIGHS in 14 days (lose thigh fat) | 10 min Home Workout",
            "duration": "PT10M44S",
            "url": "https://i.ytimg.com/vi/pT8YHR0G_CU/sddefault.jpg"
          }
        ]
    """.trimIndent())
    /**
     * Four entries; PT3M12S is 3 minutes 12 seconds, the shortest across all the lesson lists.
     */
    val videoLessonUpperArms = MyPair("video_lesson_upper_arms", """
        [
          {
            "id": "8qDDtm6BOfw",
            "title": "Slim Arms in 30 DAYs! | 8 Min Beginner Friendly Standing Workout ( No Equipment )",
            "duration": "PT9M29S",
            "url": "https://i.ytimg.com/vi/8qDDtm6BOfw/sddefault.jpg"
          },
          {
            "id": "j64BBgBGNIU",
            "title": "10 Mins Toned Arms Workout | No Equipment",
            "duration": "PT10M58S",
            "url": "https://i.ytimg.com/vi/j64BBgBGNIU/sddefault.jpg"
          },
          {
            "id": "UyTR2EjTAXU",
            "title": "Tone Your Arms Workout - No Equipment (QUICK + INTENSE)",
            "duration": "PT7M27S",
            "url": "https://i.ytimg.com/vi/UyTR2EjTAXU/sddefault.jpg"
          },
          {
            "id": "iDhJl4WIG_k",
            "title": "Big Arms in 4 WEEKS ! ( Home Exercises )",
            "duration": "PT3M12S",
            "url": "https://i.ytimg.com/vi/iDhJl4WIG_k/sddefault.jpg"
          }
        ]
    """.trimIndent())
    /**
     * The last Boolean flag that defaults to true; the Boolean flags after it default to false.
     */
    val enableOnlyShowDescForTrial = MyPair("enable_only_show_desc_for_trial", true)
    val adsConfigs = MyPair("adsConfigs", "")
    /**
     * JSON object with a numeric time and a triggers field holding one comma-separated string of
     * three names, not a JSON array.
     */
    val interstitialTriggerTime =
        MyPair("interstitial_trigger_time", """{"time":10000,"triggers":"click_touch_mode,click_button_mode,click_device"}""")
    /**
     * JSON object whose enable and enable_toast both default to false, with a numeric time and
     * max_retry set to 3.
     */
    val loadBannerAdConfig = MyPair("load_banner_ad_config", """{"time":45000,"enable":false,"enable_toast":false,"max_retry":3}""")
    /**
     * A raw Int, unlike the JSON-encoded numbers in the neighbouring entries.
     */
    val aoaColdStartTimeout = MyPair("aoa_cold_start_timeout", 3000)
    val showPremiumIconOnDashboard = MyPair("show_premium_icon_on_dashboard", false)
    val enableInlineBanner = MyPair("enableInlineBanner", false)
    val clientBhvMode = MyPair("client_bhv_mode", false)
    val enableBannerAnalysis = MyPair("enableBannerAnalysis", false)
    /**
     * An Int default of 100, not a flag.
     */
    val maxHeightBanner = MyPair("max_height_banner", 100)
    /**
     * A text value, "old", rather than a Boolean, even though the key ends in "enable".
     */
    val adConditionTypeEnable = MyPair("ad_condition_type_enable", "old")
    val enableCollapseBanner = MyPair("enable_collapse_banner", false)
    val enableChooseLanguage = MyPair("enable_choose_language", false)
    val enableNativeAdWorkout = MyPair("enable_native_ad_workout", false)
    val nativeAdChangLang = MyPair("native_ad_chang_lang", "")
    /**
     * Each entry links a banner_id to a keys label. The label "banner_onboard" is also the name of
     * a placement in optimizedAdsManagerV2.
     */
    val adsBannerKeys = MyPair("ads_banner_keys", """
        [
          {
            "banner_id": "ca-app-pub-0000000000000000/0000000001",
            "keys": "collapsible"
          },
          {
            "banner_id": "ca-app-pub-0000000000000000/0000000002",
            "keys": "banner_onboard"
          }
        ]
    """.trimIndent())
    /**
     * JSON object with a mediation field and a placement list. Each placement has a name, a format
     * (inter, native, banner or open), an enable flag, a key, an ads_id list with priorities and a
     * bufferSize, and banner placements add a bannerSize preset. banner_others and banner_onboard
     * share the same id string. aoa_main has bufferSize 1 and the rest have 2, and every priority
     * is 0.
     */
    val optimizedAdsManagerV2 = MyPair("optimized_ads_manager_v2", """
        {
          "mediation": "admob",
          "placement": [
            {
              "name": "inter_all",
              "format": "inter",
              "enable": true,
              "key": "",
              "ads_id": [
                {
                  "id": "ca-app-pub-0000000000000000/0000000003",
                  "priority": 0
                }
              ],
              "bufferSize": 2
            },
            {
              "name": "native_all",
              "format": "native",
              "enable": true,
              "key": "",
              "ads_id": [
                {
                  "id": "ca-app-pub-0000000000000000/0000000004",
                  "priority": 0
                }
              ],
              "bufferSize": 2
            },
            {
              "name": "native_onboard",
              "format": "native",
              "enable": true,
              "key": "",
              "ads_id": [
                {
                  "id": "ca-app-pub-0000000000000000/0000000005",
                  "priority": 0
                }
              ],
              "bufferSize": 2
            },
            {
              "name": "banner_others",
              "format": "banner",
              "enable": true,
              "key": "",
              "ads_id": [
                {
                  "id": "ca-app-pub-0000000000000000/0000000006",
                  "priority": 0
                }
              ],
              "bufferSize": 2,
              "bannerSize": {
                "preset": "BANNER"
              }
            },
            {
              "name": "banner_onboard",
              "format": "banner",
              "enable": true,
              "key": "",
              "ads_id": [
                {
                  "id": "ca-app-pub-0000000000000000/0000000006",
                  "priority": 0
                }
              ],
              "bufferSize": 2,
              "bannerSize": {
                "preset": "BANNER"
              }
            },
            {
              "name": "aoa_main",
              "format": "open",
              "enable": true,
              "key": "",
              "ads_id": [
                {
                  "id": "ca-app-pub-0000000000000000/0000000007",
                  "priority": 0
                }
              ],
              "bufferSize": 1
            }
          ]
        }
    """.trimIndent())
    /**
     * Text value "native", not a Boolean.
     */
    val abTestNewOnboard = MyPair("ab_test_new_onboard", "native")
    /**
     * Its triggers value "inter_all" is the name of the interstitial placement in
     * optimizedAdsManagerV2, so renaming that placement breaks the match in this default.
     */
    val optimizeInterAdTriggerTime = MyPair("optimize_inter_ad_trigger_time", """{"time":25000,"triggers":"inter_all"}""")
    /**
     * Single-line JSON object with three string ids: appId, interId and bannerId.
     */
    val amazonConfigs = MyPair("amazon_configs", """{"appId":"00000000-0000-0000-0000-000000000001","interId":"00000000-0000-0000-0000-000000000002","bannerId":"00000000-0000-0000-0000-000000000003"}""")
    val luckyDSPackage = MyPair("luckyDSPackage", "")
    /**
     * JSON array with two entries that share a dsName and differ in dsType ("dsday1" and
     * "dsday2"), delayByDay (1 and 2) and maxDSTime (15 and 5).
     */
    val dsTimerConfig = MyPair("dsTimerConfig", """[{"dsName":"DirectStoreVA","dsType":"dsday1","delayByDay":1,"maxDSTime":15},{"dsName":"DirectStoreVA","dsType":"dsday2","delayByDay":2,"maxDSTime":5}]""")
    /**
     * JSON parsed by onboardNativeAdFlowConfig. Its fallback there repeats the ad id string
     * written here, so both places must be edited together.
     */
    val onboardNativeAdFlow =
        MyPair("onboardNativeAdFlow", """{"enable":true,"native_ad_full_screen":true,"ads_native_full_screen_id":"ca-app-pub-0000000000000000/0000000008"}""")
    /**
     * One override entry for monthly_nontrial2. Its formattedDesc uses a {price} placeholder, a
     * different syntax from the %{...} in subscriptionTerms and the %@ in iapItemConfigs.
     */
    val overrideIapItem =
        MyPair(
            "override_iap_item",
            """
            [
              {
                "item": "monthly_nontrial2",
                "formattedDesc": "Just {price} per month",
                "descNumberOfPeriods": 1,
                "pricePeriod": "per week",
                "priceNumberOfPeriods": 4
              }
            ]
        """.trimIndent()
        )

    /**
     * Builds a new list of five drawable resource ids on every read.
     */
    val benefitIconResIds
        get() = listOf(R.drawable.ic_fitness_tab, R.drawable.ic_favourites, R.drawable.ic_pie_chart, R.drawable.ic_sleep_tracker, R.drawable.ic_heart)

    /**
     * Parses directStoreBenefitList again on every read; callers that loop over it should keep the
     * result.
     */
    val directStoreBenefitList2: List<String>
        get() = try {
            // Each parsed element is turned into text with toString, giving one string per array
            // element.
            AppUtils2.mapJsonArray(AppUtils2.parseJsonArray(directStoreBenefitList.second)) { it.toString() }
        } catch (ex: Exception) {
            // Any parse exception goes to handleException and then becomes an empty list, so
            // callers never see the exception.
            ex.handleException()
            listOf()
        }

    /**
     * Parses itemSectionHomeLimit's text on every read.
     */
    val itemSectionHomeLimit2: Int
        get() = try {
            // Gson parses into the boxed Integer type via javaObjectType. Gson returns null for
            // empty input, and !! turns that null into an exception caught below. For example "3"
            // gives 3, while "" or "abc" end in the catch branch.
            AppUtils2.getGson().fromJson(itemSectionHomeLimit.second, Int::class.javaObjectType)!!
        } catch (ex: Exception) {
            ex.handleException()
            // Matches the default text "3", so a broken remote value behaves like the default.
            3
        }

    /**
     * Builds a fresh config object from onboardNativeAdFlow on every read.
     */
    val onboardNativeAdFlowConfig: OnboardNativeAdFlowConfig
        get() = try {
            // The anonymous TypeToken subclass supplies the full target type to Gson. The !! makes
            // a null result, for example from empty input, land in the catch branch.
            Gson().fromJson<OnboardNativeAdFlowConfig>(onboardNativeAdFlow.second, object : TypeToken<OnboardNativeAdFlowConfig>() {}.type)!!
        } catch (ex: Exception) {
            // Unlike the other getters, this catch does not pass the exception to handleException.
            // It returns a config built with both Boolean arguments false and the same ad id
            // string as the default JSON.
            OnboardNativeAdFlowConfig(false, false, "ca-app-pub-0000000000000000/0000000008")
        }

    // Drops the lines whose placeholders cannot be filled, then fills in the rest.
    fun getSubscriptionTerms(subList: List<SkuInfo>, lifetime: SkuInfo?, context: Context): String {
        // Splits subscriptionTerms into lines, removes lines that need data the caller lacks,
        // joins the rest with "\n" and then replaces placeholders in the joined text. The filters
        // upper-case both the line and the placeholder, so they match any letter case, while the
        // replace calls below match only the exact spelling.
        return try {
            // Trace with two subscriptions A and B plus a lifetime product: %{subList} becomes A's
            // formatted price, ". ", then B's, and %{lifetimePrice} becomes the price text, a
            // space, then the currency code. With an empty subList and no lifetime product, the
            // lifetime line is dropped and the %{subList} line stays with an empty replacement;
            // lines with %{subCount} are also dropped, and the default has none.
            val perks = AppUtils2.mapJsonArray(AppUtils2.parseJsonArray(subscriptionTerms.second)) { it.toString() }
                .filterNot { it.uppercase().contains("%{subCount}".uppercase()) && subList.isEmpty() }
                .filterNot { it.uppercase().contains("%{lifetimePrice}".uppercase()) && lifetime == null }
                .joinToString("\n")
            .replace("%{subCount}", subList.size.toString())
            .replace("%{subList}", subList.joinToString(separator = ". ") { sub -> sub.getFormattedPrice(context) })
            .replace("%{lifetimeName}", lifetime?.displayName ?: "")
            .replace("%{lifetimePrice}", "${lifetime?.sku?.skuDetails?.toPrice() ?: ""} ${lifetime?.sku?.skuDetails?.currencyCode() ?: ""}")
            // Returns the joined text. Any exception from parsing or formatting goes to
            // handleException and yields an empty string.
            perks
        } catch (ex: Exception) {
            ex.handleException()
            ""
        }
    }
}
