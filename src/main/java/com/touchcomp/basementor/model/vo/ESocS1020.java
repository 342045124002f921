/*
 * Persists in table e_soc_s1020 a text observation, a Colaborador, an EsocFechamentoFolha and a
 * many-to-many list of EsocItemS1020 stored through join table e_soc_s1020_itens_s1020. The
 * constructor taking a Colaborador starts with an empty item list, while the no-argument one
 * leaves it null. Equality and hashing use the generated identifier, and toString formats that
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.util.ArrayList;
import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "e_soc_s1020")
public class ESocS1020 implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_e_soc_s1020")
    private Long identificador;

    /**
     * columnDefinition text overrides the default string column type for this field.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @ManyToOne
    @JoinColumn(name = "id_esoc_fechamento")
    private EsocFechamentoFolha esocFechamento;

    /**
     * This side owns the join table, and cascade ALL applies to the items themselves, so removing
     * this record also cascades removal to each linked EsocItemS1020 despite the many-to-many
     * mapping.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "e_soc_s1020_itens_s1020", joinColumns = @JoinColumn(name = "id_e_soc_s1020"), inverseJoinColumns = @JoinColumn(name = "id_esoc_item_s1020"))
    private List<EsocItemS1020> itensS1020;

    /**
     * Used by JPA to instantiate rows when loading; every field, the item list included, stays
     * null until the provider fills it.
     */
    public ESocS1020() {
    }

    /**
     * Starts with an empty, mutable ArrayList so callers can add items at once without a null
     * check; the identifier and other links remain null.
     */
    public ESocS1020(Colaborador colaborador) {
        this.colaborador = colaborador;
        this.itensS1020 = new ArrayList<>();
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public void setEsocFechamento(EsocFechamentoFolha esocFechamento) {
        this.esocFechamento = esocFechamento;
    }

    public List<EsocItemS1020> getItensS1020() {
        return itensS1020;
    }

    public void setItensS1020(List<EsocItemS1020> itensS1020) {
        this.itensS1020 = itensS1020;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public String toString() {
        // Passes the identifier as the single argument for pattern {0}; it is null before the row
        // is saved.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances are equal only to themselves; otherwise the identifier values decide.
        if (!(other instanceof ESocS1020) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ESocS1020) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash of the identifier alone, 629 while null, so it changes when the database assigns
        // one.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
