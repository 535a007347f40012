package i.p.f.b.config;

/**
 * login configs
 */
public interface LoginConfig {
}
