/*
 * Represents a fiscal coupon as a JPA entity in table cupom_fiscal. It ties a Cupom, a
 * ControleCaixaFiscal, a ConvenioCupomFiscal and a ModeloDocFiscal to customer data, a
 * cancellation flag and a stored total. Two inverse one-to-many lists, ItemCupomFiscal and
 * CupomFiscalNota, are owned by the children's cupomFiscal property and receive every cascaded
 * operation. The total is set by callers rather than summed from the items. Equality and hashing
 * use the generated id.
 */
package com.touchcomp.basementor.model.vo;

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
@Table(name = "cupom_fiscal")
public class CupomFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cupom_fiscal")
    private Long identificador;

    /**
     * Foreign key id_controle_caixa_fiscal kept in this table, with no cascade, so the referenced
     * record must already exist.
     */
    @ManyToOne
    @JoinColumn(name = "id_controle_caixa_fiscal")
    private ControleCaixaFiscal controleCaixaFiscal;

    /**
     * Both child lists name cupomFiscal in mappedBy, one on CupomFiscalNota and one on
     * ItemCupomFiscal. Each child's own reference decides the stored link, and CascadeType.ALL
     * means deleting the coupon deletes both sets of children.
     */
    @OneToMany(mappedBy = "cupomFiscal", cascade = CascadeType.ALL)
    private List<CupomFiscalNota> cuponsFiscaisNota;

    @ManyToOne
    @JoinColumn(name = "id_convenio_cupom_fiscal")
    private ConvenioCupomFiscal convenioCupomFiscal;

    /**
     * Short flag for cancellation; the values it accepts are not checked here.
     */
    private Short cancelado;

    /**
     * Customer document and name are stored as given, with no format or length check in this
     * class.
     */
    private String cpfCliente;

    private String nomeCliente;

    /**
     * Many CupomFiscal rows may point at the same Cupom through id_cupom.
     */
    @ManyToOne
    @JoinColumn(name = "id_cupom")
    private Cupom cupom;

    @OneToMany(mappedBy = "cupomFiscal", cascade = CascadeType.ALL)
    private List<ItemCupomFiscal> itemCupomFiscal;

    @ManyToOne
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * Not derived from itemCupomFiscal. For example, items summing to 30.0 do not change a stored
     * valorTotal of 25.0; a caller has to set it.
     */
    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cupom getCupom() {
        return cupom;
    }

    public void setCupom(Cupom cupom) {
        this.cupom = cupom;
    }

    public List<ItemCupomFiscal> getItemCupomFiscal() {
        return itemCupomFiscal;
    }

    public void setItemCupomFiscal(List<ItemCupomFiscal> itemCupomFiscal) {
        this.itemCupomFiscal = itemCupomFiscal;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public String getCpfCliente() {
        return cpfCliente;
    }

    public void setCpfCliente(String cpfCliente) {
        this.cpfCliente = cpfCliente;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public Short getCancelado() {
        return cancelado;
    }

    public void setCancelado(Short cancelado) {
        this.cancelado = cancelado;
    }

    public ControleCaixaFiscal getControleCaixaFiscal() {
        return controleCaixaFiscal;
    }

    public void setControleCaixaFiscal(ControleCaixaFiscal controleCaixaFiscal) {
        this.controleCaixaFiscal = controleCaixaFiscal;
    }

    public ConvenioCupomFiscal getConvenioCupomFiscal() {
        return convenioCupomFiscal;
    }

    public void setConvenioCupomFiscal(ConvenioCupomFiscal convenioCupomFiscal) {
        this.convenioCupomFiscal = convenioCupomFiscal;
    }

    public List<CupomFiscalNota> getCuponsFiscaisNota() {
        return cuponsFiscaisNota;
    }

    public void setCuponsFiscaisNota(List<CupomFiscalNota> cuponsFiscaisNota) {
        this.cuponsFiscaisNota = cuponsFiscaisNota;
    }

    /**
     * Same object, or another CupomFiscal whose non-null id matches. A null id on this side yields
     * false for any other object.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CupomFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CupomFiscal) other).getIdentificador()).isEquals();
    }

    /**
     * Hash from the id only, consistent with equals.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
