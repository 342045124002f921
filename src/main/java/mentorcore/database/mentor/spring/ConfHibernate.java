package mentorcore.database.mentor.spring;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.database.mentor.CoreURLDatabaseUtil;
import mentorcore.database.mentor.interceptor.MentorInterceptor;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.properties.LocalProperties;

import org.hibernate.Interceptor;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.dialect.PostgreSQL10Dialect;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.orm.hibernate5.LocalSessionFactoryBuilder;

/**
 * Builds the session factory of the program's database over the entity classes of the provider
 * (all of them when none is set), with the interceptor and the connection URL set before the
 * context starts, and hands it to CoreBdUtil. Hibernate brings the schema up to date at start.
 */
@Configuration
public class ConfHibernate {

    private static ConfSpringVoClassProvider provider;
    private static Interceptor interceptor;
    private static String urlConexao;

    public static void setProvider(ConfSpringVoClassProvider provider) {
        ConfHibernate.provider = provider;
    }

    public static void setInterceptor(Interceptor interceptor) {
        ConfHibernate.interceptor = interceptor;
    }

    public static void setUrlConexao(String urlConexao) {
        ConfHibernate.urlConexao = urlConexao;
    }

    @Bean
    public SessionFactory sessionFactory() {
        LocalProperties p = LocalProperties.getInstance();
        LocalSessionFactoryBuilder builder = new LocalSessionFactoryBuilder(null);
        builder.addAnnotatedClasses((provider != null ? provider : new ConfSpringVoClassProviderAll()).getVOClasses());
        builder.setPhysicalNamingStrategy(new MentorPhysicalNamingStrategy());
        // The program's interceptor (the users' log, the e-mails on changes) unless another is set.
        builder.setInterceptor(interceptor != null ? interceptor : MentorInterceptor.getInstance());
        builder.setProperty(AvailableSettings.DRIVER, "org.postgresql.Driver");
        builder.setProperty(AvailableSettings.URL, urlConexao != null ? urlConexao : CoreURLDatabaseUtil.getURL());
        builder.setProperty(AvailableSettings.USER, p.getUsuario());
        builder.setProperty(AvailableSettings.PASS, p.getSenha());
        builder.setProperty(AvailableSettings.DIALECT, PostgreSQL10Dialect.class.getName());
        builder.setProperty(AvailableSettings.HBM2DDL_AUTO, "update");
        builder.setProperty(AvailableSettings.ENABLE_LAZY_LOAD_NO_TRANS, "true");
        builder.setProperty(AvailableSettings.NON_CONTEXTUAL_LOB_CREATION, "true");
        // The entities' many-to-one references are eager: joined one level deep, the rest read
        // by their own selects, so that the widest documents (CT-e, notes) stay within the
        // database's limit of columns a query may return.
        builder.setProperty(AvailableSettings.MAX_FETCH_DEPTH, "1");
        // Nulls sort first in ascending order, as the queries expect (the menu's root, with no
        // parent, is the first node ordered by its parent).
        builder.setProperty(AvailableSettings.DEFAULT_NULL_ORDERING, "first");
        SessionFactory sessionFactory = builder.buildSessionFactory();
        CoreBdUtil.getInstance().setSessionFactory(sessionFactory);
        return sessionFactory;
    }
}
