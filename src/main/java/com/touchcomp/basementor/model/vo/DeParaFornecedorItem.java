/*
 * One line of a DeParaFornecedor mapping in de_para_fornecedor_item. A code and an XML description
 * are matched to an input Produto and an output Produto, with optional GradeCor, LoteFabricacao,
 * ModeloFiscal and NaturezaOperacao references. A jdom2 Element can ride along in memory but is
 * never written to the table. The deParaFornecedor field owns the parent link, and the parent
 * cascades saves and removal to each item.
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
import javax.persistence.Transient;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "de_para_fornecedor_item")
public class DeParaFornecedorItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_de_para_fornecedor_item")
    private Long identificador;

    /**
     * Stored as given. The entity does not trim or normalize codigo, nor check that it is unique
     * within a DeParaFornecedor.
     */
    private String codigo;

    /**
     * Must point at the DeParaFornecedor whose itens list holds this object, because this field
     * writes id_de_para_fornecedor and the parent's list only mirrors it.
     */
    @ManyToOne
    @JoinColumn(name = "id_de_para_fornecedor")
    private DeParaFornecedor deParaFornecedor;

    private String descricaoXML;

    @Transient
    private org.jdom2.Element element;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    /**
     * The two Produto references use separate columns, id_produto_entrada and id_produto_saida, so
     * they can name the same product or different ones.
     */
    @ManyToOne
    @JoinColumn(name = "id_produto_entrada")
    private Produto produtoEntrada;

    @ManyToOne
    @JoinColumn(name = "id_produto_saida")
    private Produto produtoSaida;

    public Produto getProdutoSaida() {
        return produtoSaida;
    }

    public void setProdutoSaida(Produto produtoSaida) {
        this.produtoSaida = produtoSaida;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public DeParaFornecedor getDeParaFornecedor() {
        return deParaFornecedor;
    }

    public void setDeParaFornecedor(DeParaFornecedor deParaFornecedor) {
        this.deParaFornecedor = deParaFornecedor;
    }

    public String getDescricaoXML() {
        return descricaoXML;
    }

    public void setDescricaoXML(String descricaoXML) {
        this.descricaoXML = descricaoXML;
    }

    public org.jdom2.Element getElement() {
        return element;
    }

    public void setElement(org.jdom2.Element element) {
        this.element = element;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Produto getProdutoEntrada() {
        return produtoEntrada;
    }

    public void setProdutoEntrada(Produto produtoEntrada) {
        this.produtoEntrada = produtoEntrada;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the identifier counts, so two items with the same codigo and products but different
        // identifiers are unequal.
        if (!(other instanceof DeParaFornecedorItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DeParaFornecedorItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
