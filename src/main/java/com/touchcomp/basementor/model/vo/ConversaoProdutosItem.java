/*
 * Maps one conversao_produtos_item row, which is a line of a ConversaoProdutos. It holds an origin
 * and a destination CentroEstoque and LoteFabricacao, a quantity on each side, and unit and total
 * values. The parent link is set through setConversaoProdutos and written to
 * id_conversao_produtos, the same column the parent's list mapping fills. Equality and hashing
 * follow the generated key only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "conversao_produtos_item")
public class ConversaoProdutosItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_conversao_produtos_item")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_conversao_produtos")
    private ConversaoProdutos conversaoProdutos;

    /**
     * The origin and destination CentroEstoque are separate columns and may hold the same row;
     * nothing here requires them to differ.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque_destino")
    private CentroEstoque centroEstoqueDestino;

    /**
     * The lots follow the same pairing: loteFabricacao for the origin and loteFabricacaoDestino
     * for the destination. Either one may be null, since the many-to-one is optional by default.
     */
    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao_destino")
    private LoteFabricacao loteFabricacaoDestino;

    /**
     * The two quantities are independent Doubles. Converting 10 origin units into 4 destination
     * units is stored as those two numbers, with no ratio kept.
     */
    private Double quantidadeDestino;

    private Double quantidadeOrigem;

    /**
     * valorTotal is not computed here from valorUnitario and a quantity; both values are stored
     * exactly as set.
     */
    private Double valorTotal;

    private Double valorUnitario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public CentroEstoque getCentroEstoqueDestino() {
        return centroEstoqueDestino;
    }

    public void setCentroEstoqueDestino(CentroEstoque centroEstoqueDestino) {
        this.centroEstoqueDestino = centroEstoqueDestino;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public LoteFabricacao getLoteFabricacaoDestino() {
        return loteFabricacaoDestino;
    }

    public void setLoteFabricacaoDestino(LoteFabricacao loteFabricacaoDestino) {
        this.loteFabricacaoDestino = loteFabricacaoDestino;
    }

    public Double getQuantidadeDestino() {
        return quantidadeDestino;
    }

    public void setQuantidadeDestino(Double quantidadeDestino) {
        this.quantidadeDestino = quantidadeDestino;
    }

    public Double getQuantidadeOrigem() {
        return quantidadeOrigem;
    }

    public void setQuantidadeOrigem(Double quantidadeOrigem) {
        this.quantidadeOrigem = quantidadeOrigem;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public void setConversaoProdutos(ConversaoProdutos conversaoProdutos) {
        this.conversaoProdutos = conversaoProdutos;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An item with a null key is unequal to everything except itself.
        if (!(other instanceof ConversaoProdutosItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConversaoProdutosItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
