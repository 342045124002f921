/*
 * Maps one row of liberacao_pedido_ped, which refers to a Pedido and collects
 * LiberacaoPedidoPedItem rows, together with a Short liberado value and a date in
 * dataLiberacaoTdItens. The item list is a one-to-many without mappedBy, joined on
 * id_liberacao_pedido_ped. Each item maps that same column through its own liberacaoPedidoPed
 * field, so both sides write the key and must name the same record. Equality and hashing use only
 * the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "liberacao_pedido_ped")
public class LiberacaoPedidoPed implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_liberacao_pedido_ped")
    private Long identificador;

    /**
     * TemporalType.DATE stores only the day. A value carrying 15:30 comes back at 00:00:00 on the
     * same day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiberacaoTdItens;

    /**
     * Persist, merge and remove on this record flow to every item in the list.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_liberacao_pedido_ped")
    private List<LiberacaoPedidoPedItem> itens;

    private Short liberado;

    /**
     * The field carries the mapping, so the pedido link is loaded and saved through the field
     * itself, not through accessors.
     */
    @ManyToOne
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataLiberacaoTdItens() {
        return dataLiberacaoTdItens;
    }

    public void setDataLiberacaoTdItens(Date dataLiberacaoTdItens) {
        this.dataLiberacaoTdItens = dataLiberacaoTdItens;
    }

    public List<LiberacaoPedidoPedItem> getItens() {
        return itens;
    }

    public void setItens(List<LiberacaoPedidoPedItem> itens) {
        this.itens = itens;
    }

    public Short getLiberado() {
        return liberado;
    }

    public void setLiberado(Short liberado) {
        this.liberado = liberado;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiberacaoPedidoPed) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LiberacaoPedidoPed) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
