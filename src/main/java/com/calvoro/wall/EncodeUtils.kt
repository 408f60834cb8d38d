package com.calvoro.wall

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object EncodeUtils {
    /** Public half of the key the server encrypts its answers with (RSA 1024, X.509). */
    private const val PUBLIC_KEY =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDzeQ/hxycVIoQsPmMdQ2vZM5ulSaeYQacGLA75cPteRTCfkcRxamKXYrNy" +
            "FNu60vDqmgk4AGlAdqS8gZxmq+FbVvPVFWedmoUuh0Ggq6YXnPA8tF7U4vd0fq6dyzuYuMf+vUgiu4HPUvxVAAejsQaDxLSd" +
            "TRrNc7fKBnC6UAd6rQIDAQAB"

    /** Decrypts the Base64 answer block by block (one block per key length) into UTF-8 text. */
    fun decryptByPublic(data: String): String {
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT))) as RSAPublicKey
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, key)
        val block = (key.modulus.bitLength() + 7) / 8
        val bytes = Base64.decode(data, Base64.DEFAULT)
        val out = ByteArrayOutputStream()
        for (offset in bytes.indices step block) {
            out.write(cipher.doFinal(bytes, offset, minOf(block, bytes.size - offset)))
        }
        return String(out.toByteArray(), Charsets.UTF_8)
    }
}
