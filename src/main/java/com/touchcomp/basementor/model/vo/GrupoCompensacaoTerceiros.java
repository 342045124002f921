/*
 * Persists a group record in table grupo_compensacao_terceiros that ties a set of
 * CompensacaoChequeTerceiros rows to one Empresa and carries registration and update times. The
 * database fills the identifier on insert, and saving or removing the group cascades to its
 * compensation rows. Equality and hash rest only on that identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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

@Entity
@Table(name = "grupo_compensacao_terceiros")
public class GrupoCompensacaoTerceiros implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_compensacao_terceiros")
    private Long identificador;

    /**
     * The CompensacaoChequeTerceiros side owns the foreign key through its grupoCompensacao field,
     * so each child must reference this group itself; adding a child only to this list writes no
     * link, though the cascade still saves the child.
     */
    @OneToMany(mappedBy = "grupoCompensacao", cascade = CascadeType.ALL)
    private List<CompensacaoChequeTerceiros> compensacaoChequesTerceiros;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CompensacaoChequeTerceiros> getCompensacaoChequesTerceiros() {
        return compensacaoChequesTerceiros;
    }

    public void setCompensacaoChequesTerceiros(List<CompensacaoChequeTerceiros> compensacaoChequesTerceiros) {
        this.compensacaoChequesTerceiros = compensacaoChequesTerceiros;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A group not yet saved has a null identifier and is equal only to itself, so two new
        // instances never match even with identical content.
        if (!(other instanceof GrupoCompensacaoTerceiros) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoCompensacaoTerceiros) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With HashCodeBuilder's defaults (17 and 37) an identifier of 5 hashes to 17*37+5 = 634
        // and a null one to 629, so the hash changes once the database assigns the identifier on
        // insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
