/*
 * JPA entity for table esoc_s1010 linking one Colaborador and one EsocFechamentoFolha to a list of
 * EsocItemS1010 rows through join table esoc_s1010_itens_s1010, plus a free-text observacao. Items
 * follow the parent: persisting, merging or removing an EsocS1010 cascades to its items. Equality
 * and hashing use only the generated key.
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
@Table(name = "esoc_s1010")
public class EsocS1010 implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_s1010")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @ManyToOne
    @JoinColumn(name = "id_esoc_fechamento_folha")
    private EsocFechamentoFolha esocFechamentoFolha;

    /**
     * CascadeType.ALL includes REMOVE, so deleting this record also deletes the linked
     * EsocItemS1010 entities, not just the join-table rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "esoc_s1010_itens_s1010", joinColumns = @JoinColumn(name = "id_esoc_s1010"), inverseJoinColumns = @JoinColumn(name = "id_esoc_item_s1010"))
    private List<EsocItemS1010> itensS1010;

    /**
     * Mapped as a text column, so the length is not bounded by a varchar size.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Leaves itensS1010 null. JPA fills it when loading, but code that builds an instance this way
     * must set the list before adding items.
     */
    public EsocS1010() {
    }

    /**
     * Starts with an empty, mutable item list so callers can add items at once.
     * esocFechamentoFolha and observacao stay null.
     */
    public EsocS1010(Colaborador colaborador) {
        this.colaborador = colaborador;
        this.itensS1010 = new ArrayList<>();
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

    public void setEsocFechamentoFolha(EsocFechamentoFolha esocFechamentoFolha) {
        this.esocFechamentoFolha = esocFechamentoFolha;
    }

    public List<EsocItemS1010> getItensS1010() {
        return itensS1010;
    }

    public void setItensS1010(List<EsocItemS1010> itensS1010) {
        this.itensS1010 = itensS1010;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public String toString() {
        // Shows only the generated key, passed as the sole argument for pattern "{0}" to
        // ToolBaseMethodsVO.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EsocS1010) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocS1010) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
