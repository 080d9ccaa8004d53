package unnamed

/**
 * 用户代理配置工厂实例
 */
object UserAgentProvider : BaseUserAgentFactory(
    UserAgentConfig::class.java,
    "<init>(Ljava/lang/String;)V"
), Function0<UserAgentConfig> {
    /**
     * 创建并配置 [UserAgentConfig]
     *
     * @return 配置完成的 [UserAgentConfig] 实例
     */
    override fun invoke() = UserAgentConfig().apply {
        // 设置默认用户代理标识符
        agent = "Ktor http-client"
    }
}
