/*
 * Maps one row of item_com_prod_outros_custos, an additional cost entry attached to an
 * ItemComunicadoProducao. Each entry has a description, a date-only reference date, a quantity and
 * a value. It can point to three separate origins: a GradeItemNotaFiscalPropria, a
 * GradeItemNotaTerceiros or an Rps. Nothing here decides which origin applies, and the value is
 * not derived from the quantity. Equality and hashing use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_com_prod_outros_custos")
public class ItemComProdOutrosCustos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_com_prod_outros_custos")
    private Long identificador;

    /**
     * Only the date part is persisted, so any time of day on the Date is lost after reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataReferencia;

    private String descricao;

    /**
     * The three origin references are independent nullable columns. Any combination of them can be
     * stored, including none at all.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_item_nf_propria_origem")
    private GradeItemNotaFiscalPropria gradeItemNFPropriaOrigem;

    @ManyToOne
    @JoinColumn(name = "id_grade_item_nf_terceiros_origem")
    private GradeItemNotaTerceiros gradeItemNFTerceirosOrigem;

    @ManyToOne
    @JoinColumn(name = "id_item_comunicado_producao")
    private ItemComunicadoProducao itemComunicadoProducao;

    /**
     * The quantity and the value are stored separately. For example, quantidade 3 with valor 30 is
     * kept exactly as given, with no unit price computed or checked here.
     */
    private Double quantidade;

    @ManyToOne
    @JoinColumn(name = "id_rps_origem")
    private Rps rpsOrigem;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataReferencia() {
        return dataReferencia;
    }

    public void setDataReferencia(Date dataReferencia) {
        this.dataReferencia = dataReferencia;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public GradeItemNotaFiscalPropria getGradeItemNFPropriaOrigem() {
        return gradeItemNFPropriaOrigem;
    }

    public void setGradeItemNFPropriaOrigem(GradeItemNotaFiscalPropria gradeItemNFPropriaOrigem) {
        this.gradeItemNFPropriaOrigem = gradeItemNFPropriaOrigem;
    }

    public GradeItemNotaTerceiros getGradeItemNFTerceirosOrigem() {
        return gradeItemNFTerceirosOrigem;
    }

    public void setGradeItemNFTerceirosOrigem(GradeItemNotaTerceiros gradeItemNFTerceirosOrigem) {
        this.gradeItemNFTerceirosOrigem = gradeItemNFTerceirosOrigem;
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Rps getRpsOrigem() {
        return rpsOrigem;
    }

    public void setRpsOrigem(Rps rpsOrigem) {
        this.rpsOrigem = rpsOrigem;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equal only to the same reference or to an instance with an identical non-null id.
        if (!(other instanceof ItemComProdOutrosCustos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemComProdOutrosCustos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes only from the id: 629 before the identity column assigns one, and 629
        // plus the id's hash after.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
