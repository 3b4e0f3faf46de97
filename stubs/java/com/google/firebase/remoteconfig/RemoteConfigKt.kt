// Stand-in for the Firebase Remote Config accessor on the Firebase object (firebase-config, not served).
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
