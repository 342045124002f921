/*
 * Header of a stock-accuracy preparation for one CentroEstoque and Empresa, holding its items, the
 * accuracy date, and creation and update stamps, with a link to an ApuracidadeEstoque record.
 * Items are saved through this header by cascade, but each item's own preAcuracidadeEstoque field
 * decides which header its row points to. Equality and hashing use only the generated identifier.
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
@Table(name = "pre_acuracidade_est")
public class PreAcuracidadeEst implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pre_acuracidade_est")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_apuracidade_estoque")
    private ApuracidadeEstoque apuracidadeEstoque;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * TemporalType.DATE keeps only the calendar day; any time of day on the Date passed in is not
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataApuracidadeEstoque;

    private Timestamp dataAtualizacao;

    /**
     * Full date and time of creation; nothing in this class sets it, so it stays null until a
     * caller does.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Inverse side: adding an item to this list without setting its preAcuracidadeEstoque leaves
     * the item's foreign key empty. Cascade ALL persists and removes items with the header, but
     * removing one from the list alone does not delete it. The list is null until set, so callers
     * must create it before adding.
     */
    @OneToMany(mappedBy = "preAcuracidadeEstoque", cascade = CascadeType.ALL)
    private List<PreAcuracidadeEstItem> itens;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracidadeEstoque getApuracidadeEstoque() {
        return apuracidadeEstoque;
    }

    public void setApuracidadeEstoque(ApuracidadeEstoque apuracidadeEstoque) {
        this.apuracidadeEstoque = apuracidadeEstoque;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Date getDataApuracidadeEstoque() {
        return dataApuracidadeEstoque;
    }

    public void setDataApuracidadeEstoque(Date dataApuracidadeEstoque) {
        this.dataApuracidadeEstoque = dataApuracidadeEstoque;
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

    public List<PreAcuracidadeEstItem> getItens() {
        return itens;
    }

    public void setItens(List<PreAcuracidadeEstItem> itens) {
        this.itens = itens;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreAcuracidadeEst) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PreAcuracidadeEst) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
