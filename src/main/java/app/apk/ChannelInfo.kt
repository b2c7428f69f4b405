package app.apk

/**
 * 渠道信息：渠道名和安装包里写入的其余键值
 */
class ChannelInfo(val channel: String?, val extraInfo: Map<String, String>?)
