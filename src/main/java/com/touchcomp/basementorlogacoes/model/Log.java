/*
 * A JPA entity for one logged action that owns its DetalheLog rows through detalheLogs.
 * ServiceLogAcoesImpl filters it by recurso, and by flag on a dataLog range, idUsuario and
 * idRegistro, ordering by dataLog. It saves the log together with its details through the cascade.
 */
package com.touchcomp.basementorlogacoes.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * An action of a user on a record: who, when, what (descricao), on which record of which
 * resource (entity simple name), with the changed values.
 */
@Entity
public class Log implements Serializable {

    /**
     * Filled by the identity column on insert; a null value is what makes saveOrUpdate insert
     * rather than update.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long identificador;

    private Long idUsuario;

    private String nomeUsuario;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataLog;

    private String descricao;

    /**
     * Held as a String and compared for equality in getLogs, so callers must pass the key in the
     * same text form it was saved with.
     */
    private String idRegistro;

    private String recurso;

    /**
     * mappedBy makes DetalheLog.log own the foreign key. CascadeType.ALL saves and deletes details
     * with the log, orphanRemoval deletes a detail dropped from this list, and EAGER loads the
     * list with every Log. The list starts empty, so a new Log can take details and be saved at
     * once.
     */
    @OneToMany(mappedBy = "log", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    private List<DetalheLog> detalheLogs = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Long idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getNomeUsuario() {
        return nomeUsuario;
    }

    public void setNomeUsuario(String nomeUsuario) {
        this.nomeUsuario = nomeUsuario;
    }

    public Date getDataLog() {
        return dataLog;
    }

    public void setDataLog(Date dataLog) {
        this.dataLog = dataLog;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getIdRegistro() {
        return idRegistro;
    }

    public void setIdRegistro(String idRegistro) {
        this.idRegistro = idRegistro;
    }

    public String getRecurso() {
        return recurso;
    }

    public void setRecurso(String recurso) {
        this.recurso = recurso;
    }

    public List<DetalheLog> getDetalheLogs() {
        return detalheLogs;
    }

    public void setDetalheLogs(List<DetalheLog> detalheLogs) {
        this.detalheLogs = detalheLogs;
    }
}
