package com.valnoto.monkeyai.data.remote

// OSS 上传凭证
data class OssTokenData(
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val bucket: String,
    val endpoint: String,
    val uploadDir: String,
    val region: String,
    val baseUrl: String,
    val expiration: String = ""
)
