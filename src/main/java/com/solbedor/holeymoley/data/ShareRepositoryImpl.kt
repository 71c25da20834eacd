/*
 * Checks whether the Instagram app is installed and uploads an image to Facebook through the Graph
 * API. The upload reads the whole image from its content URI into memory via getBytes. It posts
 * the bytes with the current access token and reports the outcome through an Observable that emits
 * true once or fails.
 */
package com.solbedor.holeymoley.data

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import org.json.JSONObject
import rx.Observable
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject

class ShareRepositoryImpl @Inject constructor(private val context: Context) : ShareRepository {

    override fun isInstagramInstalled(): Boolean {
        return try {
            // Throws NameNotFoundException when no package with this name is installed, which
            // turns into false.
            context.packageManager.getApplicationInfo("com.instagram.android", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }


    override fun shareWithFacebook(sharedImageUri: Uri, msg: String): Observable<Boolean>{
        return Observable.create<Boolean> {subscriber ->
            try {
                val iStream = context.contentResolver.openInputStream(sharedImageUri)
                // use closes the stream even when reading fails; the whole image is then held in
                // memory.
                val byteArray = iStream.use { getBytes(it) }

                val graphObject = JSONObject()
                // Posts to the current user's photos; the response callback either emits an error
                // carrying the user-facing message or emits true and completes.
                val request = GraphRequest.newPostRequest(
                        AccessToken.getCurrentAccessToken(),
                        "me/photos",
                        graphObject
                ) { response ->
                    if (response.error != null) {
                        subscriber.onError(RuntimeException(response.error!!.errorUserMessage))
                    } else {
                        subscriber.onNext(true)
                        subscriber.onCompleted()
                    }
                }

                val params = Bundle()
                // The caption is only sent for a non-empty message, while source always carries
                // the raw image bytes.
                if(msg.isNotEmpty()) {
                    params.putString("caption", msg)
                }
                params.putByteArray("source", byteArray)

                request.parameters = params
                request.executeAsync()

            } catch (exception: Throwable) {
                // Failures before the request is sent, such as an unreadable URI, go to onError
                // here; failures in the response arrive through the callback instead.
                subscriber.onError(exception)
            }
        }
    }


    @Throws(IOException::class)
    fun getBytes(inputStream: InputStream): ByteArray {
        val byteBuffer = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)

        // Copies in 1024-byte chunks until read returns -1, writing only the len bytes each read
        // filled; 2500 bytes read in full chunks arrive as 1024, 1024 and 452.
        var len = inputStream.read(buffer)
        while (len != -1) {
            byteBuffer.write(buffer, 0, len)
            len = inputStream.read(buffer)
        }

        return byteBuffer.toByteArray()
    }

}
