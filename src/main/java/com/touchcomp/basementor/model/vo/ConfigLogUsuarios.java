/*
 * Maps table config_log_usuarios: an Empresa, an update timestamp, three Short settings named for
 * delete, edit and insert logging, and a list of ConfigLogUsuariosClasses rows. The list is the
 * inverse side of ConfigLogUsuariosClasses.confLogUsuarios, so each class row must point back to
 * this configuration for the link to be stored. Persist, merge and removal cascade to those rows.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "config_log_usuarios")
public class ConfigLogUsuarios implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_config_log_usuarios")
    private Long identificador;

    /**
     * mappedBy names the field in ConfigLogUsuariosClasses that owns column id_conf_log_usuarios.
     * A row added here without setConfLogUsuarios being called on it is still cascaded, but its
     * foreign key stays null.
     */
    @OneToMany(mappedBy = "confLogUsuarios", cascade = CascadeType.ALL)
    private List<ConfigLogUsuariosClasses> confLogClasses;

    private Timestamp dataAtualizacao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This and the two Short fields below are nullable and stored as given. The entity checks no
     * range.
     */
    private Short gerarLogDelete;

    private Short gerarLogEditar;

    private Short gerarLogInsert;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Hands out the mapped list itself, so callers editing it change what the cascade will write.
     */
    public List<ConfigLogUsuariosClasses> getConfLogClasses() {
        return confLogClasses;
    }

    public void setConfLogClasses(List<ConfigLogUsuariosClasses> confLogClasses) {
        this.confLogClasses = confLogClasses;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarLogDelete() {
        return gerarLogDelete;
    }

    public void setGerarLogDelete(Short gerarLogDelete) {
        this.gerarLogDelete = gerarLogDelete;
    }

    public Short getGerarLogEditar() {
        return gerarLogEditar;
    }

    public void setGerarLogEditar(Short gerarLogEditar) {
        this.gerarLogEditar = gerarLogEditar;
    }

    public Short getGerarLogInsert() {
        return gerarLogInsert;
    }

    public void setGerarLogInsert(Short gerarLogInsert) {
        this.gerarLogInsert = gerarLogInsert;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null key means no match with any other object. A saved configuration equals any instance
        // of this class or a subclass holding the same key.
        if (!(other instanceof ConfigLogUsuarios) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConfigLogUsuarios) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key-only hash, 629 for every unsaved instance.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
