/*
 * Represents a packing record for an Empresa and an Expedicao, owning a list of
 * ItemPackingEmbalagemProducaoOS rows that are saved and deleted with it. The items hold the
 * foreign key, so the list and each item's back reference must be set together before saving.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "packing_embalagem_producao_os")
public class PackingEmbalagemProducaoOS implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_packing_embalagem_producao_os")
    private Long identificador;

    /**
     * Keeps both the date and the time of day, unlike a date-only column.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_expedicao")
    private Expedicao expedicao;

    /**
     * Inverse side: the item's packingEmbalagemProducaoOS field owns the join, so adding to this
     * list alone writes no foreign key; CascadeType.ALL carries persist, merge and remove down to
     * every item in the list.
     */
    @OneToMany(mappedBy = "packingEmbalagemProducaoOS", cascade = CascadeType.ALL)
    private List<ItemPackingEmbalagemProducaoOS> itens;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Expedicao getExpedicao() {
        return expedicao;
    }

    public void setExpedicao(Expedicao expedicao) {
        this.expedicao = expedicao;
    }

    /**
     * Returns the same list object the field holds, so changes made through it are what gets
     * cascaded on save.
     */
    public List<ItemPackingEmbalagemProducaoOS> getItens() {
        return itens;
    }

    public void setItens(List<ItemPackingEmbalagemProducaoOS> itens) {
        this.itens = itens;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance with a null id, such as one not yet persisted, equals only itself.
        if (!(other instanceof PackingEmbalagemProducaoOS) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PackingEmbalagemProducaoOS) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
