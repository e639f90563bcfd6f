package com.bradevan.hoingu.view;

import com.bradevan.hoingu.AppScreens;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void signingInCreatesTheUserProfile() {
        MainActivity activity = AppScreens.startSignedIn("Lan");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        final Object[] name = new Object[1];
        FirebaseFirestore.getInstance().collection("users").document(uid).get()
                .addOnSuccessListener(doc -> name[0] = doc.getData().get("name"));
        AppScreens.idle();
        assertEquals("Lan", name[0]);
        assertNotNull(activity);
    }
}
