/*
 * Maps table lancamento_rubrica_em_folha as a JPA entity that groups a list of
 * ItemLancamentoRubrica rows with a TipoCalculoEvento and a short-coded tipoEvento. This side owns
 * the item list, which is stored as pairs of keys in a separate join table, while
 * TipoCalculoEvento is a plain foreign key. Equality and hashing rest only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "lancamento_rubrica_em_folha")
public class LancamentoRubricaEmFolha implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lancamento_rubrica_em_folha")
    private Long identificador;

    /**
     * Owning side of the link: each list entry becomes one row of
     * lancamento_rubrica_em_folha_lancamentos holding this key and the item key. No cascade is
     * set, so the items are saved on their own and only the join rows follow this entity. The
     * collection loads lazily by default.
     */
    @ManyToMany
    @JoinTable(name = "lancamento_rubrica_em_folha_lancamentos", joinColumns = @JoinColumn(name = "id_lancamento_rubrica_em_folha"), inverseJoinColumns = @JoinColumn(name = "id_item_lancamento_rubrica"))
    private List<ItemLancamentoRubrica> lancamentos;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    private Short tipoEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemLancamentoRubrica> getLancamentos() {
        return lancamentos;
    }

    public void setLancamentos(List<ItemLancamentoRubrica> lancamentos) {
        this.lancamentos = lancamentos;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LancamentoRubricaEmFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LancamentoRubricaEmFolha) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
