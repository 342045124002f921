package mentorcore.utilities.impl.exportimportentityxml;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Hibernate;
import org.hibernate.Session;

/**
 * Writes an entity with the parts it owns (the relations it cascades to) as XML, and reads it back
 * as new entities, ready to be saved: identifiers cleared and each owned child pointing back at its
 * parent. A reference to a record the entity does not own (a company, a user, a BI format's output
 * format) is written with the record's own values and read back as the record of this database
 * with the same identifier and values, or left out where there is none; lists of such records
 * (groups, companies) are left out. The XML holds the type of the content,
 * the version of the program that wrote it and the entity; the binary form is the same XML
 * compressed.
 */
public class UtilityExportImportEntityXML {

    public void entityToFile(File file, Object entity, String tipo, Long versao) throws ExceptionService {
        try (OutputStream out = Files.newOutputStream(file.toPath())) {
            write(out, entity, tipo, versao);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + file.getAbsolutePath() + ": " + ex.getMessage(), ex);
        }
    }

    public byte[] entityToByte(Object entity, Long versao) throws ExceptionService {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            write(out, entity, null, versao);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gerar os dados: " + ex.getMessage(), ex);
        }
        return bytes.toByteArray();
    }

    /**
     * Reads the entity of the file. A type, when given, must be the file's; with validarVersao the
     * file must not come from a program newer than versao.
     */
    public Object fileToEntity(File file, String tipo, boolean validarVersao, Long versao) throws ExceptionService {
        try (InputStream in = Files.newInputStream(file.toPath())) {
            return read(in, tipo, validarVersao, versao);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao ler o arquivo " + file.getAbsolutePath() + ": " + ex.getMessage(), ex);
        }
    }

    public Object byteToEntity(byte[] dados, String tipo, boolean validarVersao, Long versao) throws ExceptionService {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(dados))) {
            return read(in, tipo, validarVersao, versao);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao ler os dados: " + ex.getMessage(), ex);
        }
    }

    private void write(OutputStream out, Object entity, String tipo, Long versao) throws ExceptionService {
        Object copia;
        try {
            copia = CoreBdUtil.getInstance().executeWork(s -> {
                Object id = getId(entity);
                Object atual = id == null ? entity : s.get(Hibernate.getClass(entity), (java.io.Serializable) id);
                return copiar(atual == null ? entity : atual, new IdentityHashMap<>());
            });
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao ler o registro: " + ex.getMessage(), ex);
        }
        XMLEncoder enc = new XMLEncoder(out);
        enc.writeObject(tipo);
        enc.writeObject(versao);
        enc.writeObject(copia);
        enc.flush();
        enc.close();
    }

    private Object read(InputStream in, String tipo, boolean validarVersao, Long versao) throws ExceptionService {
        Object entity;
        try (XMLDecoder dec = new XMLDecoder(in, null, e -> {
            throw new IllegalArgumentException(e.getMessage(), e);
        })) {
            String tipoArquivo = (String) dec.readObject();
            Long versaoArquivo = (Long) dec.readObject();
            entity = dec.readObject();
            if (tipo != null && !tipo.equals(tipoArquivo)) {
                throw new ExceptionService("O arquivo não contém um registro do tipo " + tipo + ".");
            }
            if (validarVersao && versao != null && versaoArquivo != null && versaoArquivo > versao) {
                throw new ExceptionService("O arquivo foi gerado por uma versão mais nova (" + versaoArquivo + ") que a atual (" + versao + ").");
            }
        } catch (RuntimeException ex) {
            throw new ExceptionService("Arquivo inválido: " + ex.getMessage(), ex);
        }
        try {
            CoreBdUtil.getInstance().executeWork(s -> {
                novo(entity, null, new IdentityHashMap<>(), s);
                return null;
            });
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        return entity;
    }

    /**
     * A copy of the entity and what it owns, with plain collections in place of the session's.
     */
    private Object copiar(Object o, Map<Object, Object> copias) throws ReflectiveOperationException {
        return copiar(o, copias, true);
    }

    /**
     * Not owned (propria false), only the record's own values, without its relations.
     */
    private Object copiar(Object o, Map<Object, Object> copias, boolean propria) throws ReflectiveOperationException {
        o = Hibernate.unproxy(o);
        if (copias.containsKey(o)) {
            return copias.get(o);
        }
        Object c = o.getClass().getConstructor().newInstance();
        if (propria) {
            copias.put(o, c);
        }
        for (Field f : getFields(o.getClass())) {
            Object v = f.get(o);
            if (v != null && isRelacao(f) && propria && isPropria(f)) {
                v = copiarValor(v, copias);
            } else if (v instanceof Collection) {
                v = propria && !isRelacao(f) ? copiarValor(v, copias) : (v instanceof Set ? new HashSet() : new ArrayList());
            } else if (v != null && isRelacao(f)) {
                v = propria && !copias.containsKey(Hibernate.unproxy(v)) ? copiar(v, copias, false) : null;
            }
            f.set(c, v);
        }
        return c;
    }

    private Object copiarValor(Object v, Map<Object, Object> copias) throws ReflectiveOperationException {
        if (v instanceof Collection) {
            Collection ret = v instanceof Set ? new HashSet() : new ArrayList();
            for (Object item : (Collection) v) {
                ret.add(isEntidade(item) ? copiar(item, copias) : item);
            }
            return ret;
        }
        return isEntidade(v) ? copiar(v, copias) : v;
    }

    /**
     * Clears the identifiers of the entity and what it owns, and points each child of a mapped
     * collection back at its parent.
     */
    private void novo(Object o, Object pai, Map<Object, Object> vistos, Session s) throws IllegalAccessException {
        if (!isEntidade(o) || vistos.containsKey(o)) {
            return;
        }
        vistos.put(o, o);
        for (Field f : getFields(o.getClass())) {
            Object v = f.get(o);
            if (f.isAnnotationPresent(Id.class)) {
                f.set(o, null);
            } else if (v instanceof Collection) {
                OneToMany otm = f.getAnnotation(OneToMany.class);
                for (Object item : (Collection) v) {
                    if (otm != null && !otm.mappedBy().isEmpty() && isEntidade(item)) {
                        Field back = getField(item.getClass(), otm.mappedBy());
                        if (back != null) {
                            back.set(item, o);
                        }
                    }
                    novo(item, o, vistos, s);
                }
            } else if (v != null && isPropria(f)) {
                novo(v, o, vistos, s);
            } else if (v != null && isRelacao(f) && !vistos.containsKey(v)) {
                f.set(o, local(v, s));
            }
        }
    }

    /**
     * The record of this database with the reference's identifier and the values it was written
     * with; null where there is none.
     */
    private Object local(Object ref, Session s) throws IllegalAccessException {
        Object id = getId(ref);
        Object local = id == null ? null : Hibernate.unproxy(s.get(ref.getClass(), (java.io.Serializable) id));
        for (Field f : local == null ? new ArrayList<Field>() : getFields(ref.getClass())) {
            if (f.get(ref) != null && !(f.get(ref) instanceof Collection) && !Objects.deepEquals(f.get(ref), f.get(local))) {
                return null;
            }
        }
        return local;
    }

    private Object getId(Object o) throws IllegalAccessException {
        for (Field f : getFields(Hibernate.getClass(o))) {
            if (f.isAnnotationPresent(Id.class)) {
                return f.get(Hibernate.unproxy(o));
            }
        }
        return null;
    }

    private boolean isEntidade(Object o) {
        return o != null && Hibernate.getClass(o).isAnnotationPresent(Entity.class);
    }

    private boolean isRelacao(Field f) {
        return f.isAnnotationPresent(ManyToOne.class) || f.isAnnotationPresent(OneToMany.class)
                || f.isAnnotationPresent(OneToOne.class) || f.isAnnotationPresent(ManyToMany.class);
    }

    /**
     * A relation the entity cascades to, so the related records are part of it.
     */
    private boolean isPropria(Field f) {
        CascadeType[] cascade = new CascadeType[0];
        if (f.isAnnotationPresent(ManyToOne.class)) {
            cascade = f.getAnnotation(ManyToOne.class).cascade();
        } else if (f.isAnnotationPresent(OneToMany.class)) {
            cascade = f.getAnnotation(OneToMany.class).cascade();
        } else if (f.isAnnotationPresent(OneToOne.class)) {
            cascade = f.getAnnotation(OneToOne.class).cascade();
        }
        for (CascadeType c : cascade) {
            if (c == CascadeType.ALL || c == CascadeType.PERSIST) {
                return true;
            }
        }
        return false;
    }

    private Field getField(Class c, String nome) {
        for (Field f : getFields(c)) {
            if (f.getName().equals(nome)) {
                return f;
            }
        }
        return null;
    }

    private java.util.List<Field> getFields(Class c) {
        java.util.List<Field> ret = new ArrayList<>();
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    f.setAccessible(true);
                    ret.add(f);
                }
            }
        }
        return ret;
    }
}
