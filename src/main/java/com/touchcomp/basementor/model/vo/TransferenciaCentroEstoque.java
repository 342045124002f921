/*
 * Maps a row of transferencia_centro_estoque, tied to an Empresa, with an origin and a destination
 * CentroEstoque and its own list of ItemTransfCentroEstoque lines. Further links tie it to an
 * AtendPedidoAlmox, an ItemEmbalagemProducaoOS, a Pedido or a PreFaturamentoNF; none of them is
 * cascaded, so each must already exist when this row is saved. The item list starts empty and is
 * saved and removed with this row, and TransfProdAtivosLei reaches this class through a merge
 * cascade. Equality, hashing and the text form all use the identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.ArrayList;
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
@Table(name = "transferencia_centro_estoque")
public class TransferenciaCentroEstoque implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_transferencia_centro_estoque")
    private Long identificador;

    /**
     * Holds the id_atend_pedido_almox foreign key with no cascade, so the referenced row is
     * neither saved nor deleted from here.
     */
    @ManyToOne
    @JoinColumn(name = "id_atend_pedido_almox")
    private AtendPedidoAlmox atendPedidoAlmox;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * This is a date-only column, so any time of day set here is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataTransferencia;

    /**
     * destino and origem both point at CentroEstoque through separate columns, and nothing here
     * stops them from naming the same centre.
     */
    @ManyToOne
    @JoinColumn(name = "id_destino")
    private CentroEstoque destino;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_item_embalagem_prod_os")
    private ItemEmbalagemProducaoOS itemEmbalagemProdOS;

    /**
     * Starts as an empty ArrayList, so on a new instance the getter returns an empty list rather
     * than null, unless setItemTransfCentroEstoque(null) is called. The child's
     * transfCentroEstoque field owns the column, so each added item must point back here.
     * CascadeType.ALL saves and deletes the items with this row.
     */
    @OneToMany(mappedBy = "transfCentroEstoque", cascade = CascadeType.ALL)
    private List<ItemTransfCentroEstoque> itemTransfCentroEstoque = new ArrayList<>();

    /**
     * Stored in a text column rather than the provider's default string column.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_origem")
    private CentroEstoque origem;

    @ManyToOne
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    @ManyToOne
    @JoinColumn(name = "id_pre_faturamento_nf")
    private PreFaturamentoNF preFaturamentoNF;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AtendPedidoAlmox getAtendPedidoAlmox() {
        return atendPedidoAlmox;
    }

    public void setAtendPedidoAlmox(AtendPedidoAlmox atendPedidoAlmox) {
        this.atendPedidoAlmox = atendPedidoAlmox;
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

    public Date getDataTransferencia() {
        return dataTransferencia;
    }

    public void setDataTransferencia(Date dataTransferencia) {
        this.dataTransferencia = dataTransferencia;
    }

    public CentroEstoque getDestino() {
        return destino;
    }

    public void setDestino(CentroEstoque destino) {
        this.destino = destino;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ItemEmbalagemProducaoOS getItemEmbalagemProdOS() {
        return itemEmbalagemProdOS;
    }

    public void setItemEmbalagemProdOS(ItemEmbalagemProducaoOS itemEmbalagemProdOS) {
        this.itemEmbalagemProdOS = itemEmbalagemProdOS;
    }

    public List<ItemTransfCentroEstoque> getItemTransfCentroEstoque() {
        return itemTransfCentroEstoque;
    }

    public void setItemTransfCentroEstoque(List<ItemTransfCentroEstoque> itemTransfCentroEstoque) {
        this.itemTransfCentroEstoque = itemTransfCentroEstoque;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public CentroEstoque getOrigem() {
        return origem;
    }

    public void setOrigem(CentroEstoque origem) {
        this.origem = origem;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public PreFaturamentoNF getPreFaturamentoNF() {
        return preFaturamentoNF;
    }

    public void setPreFaturamentoNF(PreFaturamentoNF preFaturamentoNF) {
        this.preFaturamentoNF = preFaturamentoNF;
    }

    @Override
    public String toString() {
        // Only the identifier fills the {0} slot, so a new, unsaved transfer renders from a null
        // value.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier yields false against any other object, while the reference test above
        // still lets an instance equal itself.
        if (!(other instanceof TransferenciaCentroEstoque) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TransferenciaCentroEstoque) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
