/*
 * Describes a named group of Equipamento records for one Empresa, stored in configuracao_pcp_ativo
 * with a creation date and a last-update timestamp. Equipment is linked through the
 * configuracao_pcp_ativo_equipamentos join table, one row per configuration and equipment pair, so
 * the same Equipamento can belong to many configurations. Equality and hashing use only the
 * generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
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
@Table(name = "configuracao_pcp_ativo")
public class ConfiguracaoPCPAtivo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_configuracao_pcp_ativo")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * No cascade is set, so each Equipamento in the list must already be persisted. Saving or
     * deleting the configuration only writes or removes the join rows.
     */
    @ManyToMany
    @JoinTable(name = "configuracao_pcp_ativo_equipamentos", joinColumns = @JoinColumn(name = "id_configuracao_pcp_ativo"), inverseJoinColumns = @JoinColumn(name = "id_equipamento"))
    private List<Equipamento> equipamentos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<Equipamento> getEquipamentos() {
        return equipamentos;
    }

    public void setEquipamentos(List<Equipamento> equipamentos) {
        this.equipamentos = equipamentos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfiguracaoPCPAtivo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConfiguracaoPCPAtivo) other).getIdentificador()).isEquals();
    }

    /**
     * HashCodeBuilder starts at 17 and multiplies by 37. An identifier of 5 hashes to 17 × 37 + 5
     * = 634, and a null identifier to 629, so the value changes once the database assigns the key.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
