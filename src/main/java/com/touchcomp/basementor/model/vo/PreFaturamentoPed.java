/*
 * Maps a pre_faturamento_ped row that groups pedido-based pre-billing lines under an Expedicao and
 * a NaturezaOperacao, with an Integer setting for respecting the operation nature's stock center.
 * Its lines are linked from the PreFaturamentoPedItem side through mappedBy and are persisted or
 * removed with it through CascadeType.ALL. Identity, equality and the string form depend only on
 * the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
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
@Table(name = "pre_faturamento_ped")
public class PreFaturamentoPed implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pre_faturamento_ped")
    private Long identificador;

    /**
     * An Integer setting kept as given; nothing here limits its values or applies it.
     */
    private Integer respeitarCentroEstoqueNaturezaOperacao;

    @ManyToOne
    @JoinColumn(name = "id_expedicao")
    private Expedicao expedicao;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    /**
     * Not initialized, so it is null on a new instance until a list is set or the provider loads
     * one. Each PreFaturamentoPedItem must point back through setPreFaturamentoPed for the link to
     * be stored.
     */
    @OneToMany(mappedBy = "preFaturamentoPed", cascade = CascadeType.ALL)
    private List<PreFaturamentoPedItem> preFaturamentoPedItem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Expedicao getExpedicao() {
        return expedicao;
    }

    public void setExpedicao(Expedicao expedicao) {
        this.expedicao = expedicao;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    /**
     * Returns the held list, not a copy.
     */
    public List<PreFaturamentoPedItem> getPreFaturamentoPedItem() {
        return preFaturamentoPedItem;
    }

    public void setPreFaturamentoPedItem(List<PreFaturamentoPedItem> preFaturamentoPedItem) {
        this.preFaturamentoPedItem = preFaturamentoPedItem;
    }

    public Integer getRespeitarCentroEstoqueNaturezaOperacao() {
        return respeitarCentroEstoqueNaturezaOperacao;
    }

    public void setRespeitarCentroEstoqueNaturezaOperacao(Integer respeitarCentroEstoqueNaturezaOperacao) {
        this.respeitarCentroEstoqueNaturezaOperacao = respeitarCentroEstoqueNaturezaOperacao;
    }

    @Override
    public String toString() {
        // Prints only the identificador through the shared formatter's {0} placeholder.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance without identificador equals only itself; otherwise equal ids, e.g. 5 and 5,
        // decide.
        if (!(other instanceof PreFaturamentoPed) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PreFaturamentoPed) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash comes from identificador only and changes once the insert sets it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
