/*
 * Maps a standalone entity to exclusao_coleta with a generated identifier, a registration
 * timestamp, an Empresa, a Usuario, and a list of LogColeta entries linked through a join table.
 * Only the LogColeta list cascades. Equality and hashing use only the identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "exclusao_coleta")
public class ExclusaoColeta implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_exclusao_coleta")
    private Long identificador;

    /**
     * The link rows live in exclusao_coleta_coletas. CascadeType.ALL persists new LogColeta
     * entries along with this record, and removing this record also removes each listed LogColeta
     * row, not only its link rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "exclusao_coleta_coletas", joinColumns = @JoinColumn(name = "id_exclusao_coleta"), inverseJoinColumns = @JoinColumn(name = "id_log_coleta"))
    private List<LogColeta> coletas;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Empresa and Usuario are plain foreign keys with no cascade, so both must already exist when
     * this record is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<LogColeta> getColetas() {
        return coletas;
    }

    public void setColetas(List<LogColeta> coletas) {
        this.coletas = coletas;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * False whenever this identifier is null. Otherwise the other object must be an
     * ExclusaoColeta, or a subclass of it, with an equal identifier.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExclusaoColeta) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ExclusaoColeta) other).getIdentificador()).isEquals();
    }

    /**
     * Only the identifier feeds the hash. A null identifier yields 629 under HashCodeBuilder's
     * defaults.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
