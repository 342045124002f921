/*
 * Stores one batch of title changes as a JPA entity: the company and user behind it, when it was
 * registered, which kind of change it was, and the LogTitulos rows for each title. The children
 * hold the foreign key through their own grupoLogTitulos field. A LogTitulos added to the list
 * must therefore also point back at this group, or its link column is not written. Cascade ALL
 * then saves, merges and deletes the children along with the group.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A group of changes made to titles at once (their value, due date or base due date, or their
 * deletion), each title's change logged in a LogTitulos with the title's data before it.
 */
@Entity
@Table(name = "grupo_log_titulos")
public class GrupoLogTitulos implements Serializable {

    /**
     * Codes for tipoAlteracao, one per kind of change. The field is a Short wrapper, and nothing
     * in this class checks that it holds one of these four values.
     */
    public static final short TIPO_VALOR = 0;
    public static final short TIPO_VENCIMENTO = 1;
    public static final short TIPO_VENCIMENTO_BASE = 2;
    public static final short TIPO_EXCLUSAO = 3;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_log_titulos")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Short tipoAlteracao;

    /**
     * Starts as an empty ArrayList so a new group can take children through
     * getLogTitulos().add(...) without a null check. The getter hands out this live list, and
     * setLogTitulos replaces it outright.
     */
    @OneToMany(mappedBy = "grupoLogTitulos", cascade = CascadeType.ALL)
    private List<LogTitulos> logTitulos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getTipoAlteracao() {
        return tipoAlteracao;
    }

    public void setTipoAlteracao(Short tipoAlteracao) {
        this.tipoAlteracao = tipoAlteracao;
    }

    public List<LogTitulos> getLogTitulos() {
        return logTitulos;
    }

    public void setLogTitulos(List<LogTitulos> logTitulos) {
        this.logTitulos = logTitulos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two instances are equal when they are the same object or share a non-null identificador,
        // so unsaved groups compare only by reference.
        if (!(other instanceof GrupoLogTitulos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoLogTitulos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
