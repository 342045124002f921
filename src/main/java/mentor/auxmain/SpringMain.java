/*
 * Boots the Spring Boot context behind the full database layer. iniciarFullBD installs the entity
 * class provider on ConfHibernate, then starts the application with the banner off, scanning only
 * the listed packages. When startup completes, Spring calls run, which marks the context as fully
 * loaded in ConfApplicationContext.
 */
package mentor.auxmain;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import mentorcore.database.mentor.spring.ConfHibernate;
import mentorcore.database.mentor.spring.ConfSpringVoClassProvider;

import org.springframework.boot.Banner;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.jpa.JpaRepositoriesAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.jms.JndiConnectionFactoryAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;

/**
 * With these auto-configurations excluded, Spring Boot creates no default data source, JPA,
 * repository, transaction manager or JNDI connection factory beans of its own.
 */
@EnableAutoConfiguration(exclude = {
    JndiConnectionFactoryAutoConfiguration.class,
    DataSourceAutoConfiguration.class,
    HibernateJpaAutoConfiguration.class,
    JpaRepositoriesAutoConfiguration.class,
    DataSourceTransactionManagerAutoConfiguration.class})
@SpringBootApplication(scanBasePackages = {
    "com.touchcomp.basementorspringcontext",
    "com.touchcomp.basementorservice",
    "com.touchcomp.basementorclientwebservices.components",
    "com.touchcomp.basementorlogacoes",
    "com.touchcomp.basementorxml",
    "com.touchcomp.basementorenderecos",
    "com.touchcomp.basementorwebtasks",
    "mentorcore.database.mentor.spring",
    "com.touchcomp.basementorbinary",
    "mentorcore.service.spring"})
public class SpringMain implements CommandLineRunner {

    // The provider is set before run so that ConfHibernate already has it when the scanned
    // configuration is built. The call blocks until the context has started, which is why Main2
    // invokes it on a separate thread.
    public static void iniciarFullBD(ConfSpringVoClassProvider provider) {
        ConfHibernate.setProvider(provider);
        SpringApplication app = new SpringApplication(new Class[]{SpringMain.class});
        app.setBannerMode(Banner.Mode.OFF);
        app.run(new String[]{});
    }

    @Override
    public void run(String... strings) throws Exception {
        ConfApplicationContext.setSpringFullyLoaded(true);
        carregarClassesPrincipais();
    }

    private void carregarClassesPrincipais() {
    }

}
