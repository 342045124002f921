package com.touchcomp.basementor.model.vo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.database.mentor.CoreURLDatabaseUtil;
import mentorcore.database.mentor.spring.ConfHibernate;
import mentorcore.properties.LocalProperties;

import org.hibernate.SessionFactory;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.persister.collection.AbstractCollectionPersister;
import org.hibernate.persister.collection.CollectionPersister;
import org.hibernate.persister.entity.AbstractEntityPersister;
import org.hibernate.persister.entity.EntityPersister;
import org.junit.Assert;
import org.junit.Test;

/**
 * Builds the program's session factory (ConfHibernate, its naming strategy, every entity of the
 * package) on an empty schema of the program's database and checks that each entity and join table
 * was created. A mapping error fails the build of the factory; a DDL error leaves a table missing.
 */
public class EntitiesSchemaTest {

    private static final String SCHEMA = "entities_schema_check";

    @Test
    public void everyEntityIsMappedAndItsTablesAreCreated() throws Exception {
        apagarEsquema();
        executar("create schema " + SCHEMA);
        SessionFactory anterior = null;
        try {
            anterior = CoreBdUtil.getInstance().getSessionFactory();
        } catch (IllegalStateException naoIniciada) {
            // no test has started the program's database yet: nothing to give back afterwards
        }
        ConfHibernate.setUrlConexao(CoreURLDatabaseUtil.getURL() + "?currentSchema=" + SCHEMA);
        SessionFactory sf = null;
        try {
            sf = new ConfHibernate().sessionFactory();
            Set<String> tabelas = new HashSet<String>();
            for (EntityPersister p : ((SessionFactoryImplementor) sf).getMetamodel().entityPersisters().values()) {
                tabelas.add(((AbstractEntityPersister) p).getTableName());
            }
            for (CollectionPersister p : ((SessionFactoryImplementor) sf).getMetamodel().collectionPersisters().values()) {
                if (p.isManyToMany()) {
                    tabelas.add(((AbstractCollectionPersister) p).getTableName());
                }
            }
            Assert.assertTrue("the entities of the package were not found", tabelas.size() > 1000);
            Set<String> criadas = tabelasCriadas();
            List<String> faltam = new ArrayList<String>();
            for (String t : tabelas) {
                if (!criadas.contains(t.replace("\"", "").toLowerCase())) {
                    faltam.add(t);
                }
            }
            Assert.assertTrue("tables not created: " + faltam, faltam.isEmpty());
        } finally {
            if (sf != null) {
                sf.close();
            }
            ConfHibernate.setUrlConexao(null);
            CoreBdUtil.getInstance().setSessionFactory(anterior);
            apagarEsquema();
        }
    }

    private static Connection conectar() throws Exception {
        LocalProperties p = LocalProperties.getInstance();
        return DriverManager.getConnection(CoreURLDatabaseUtil.getURL(), p.getUsuario(), p.getSenha());
    }

    private static void executar(String... sqls) throws Exception {
        try (Connection c = conectar(); Statement s = c.createStatement()) {
            for (String sql : sqls) {
                s.execute(sql);
            }
        }
    }

    /**
     * Drops the scratch schema table by table: one cascade over all of them takes more locks than
     * one transaction may hold.
     */
    private static void apagarEsquema() throws Exception {
        for (String t : tabelasCriadas()) {
            executar("drop table if exists " + SCHEMA + ".\"" + t + "\" cascade");
        }
        executar("drop schema if exists " + SCHEMA + " cascade");
    }

    private static Set<String> tabelasCriadas() throws Exception {
        Set<String> ret = new HashSet<String>();
        try (Connection c = conectar(); Statement s = c.createStatement();
                ResultSet rs = s.executeQuery("select table_name from information_schema.tables where table_schema = '" + SCHEMA + "'")) {
            while (rs.next()) {
                ret.add(rs.getString(1).toLowerCase());
            }
        }
        return ret;
    }
}
