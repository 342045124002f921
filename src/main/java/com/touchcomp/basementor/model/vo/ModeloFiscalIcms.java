/*
 * Maps one row of modelo_fiscal_icms as a JPA entity holding a described, dated set of values for
 * other code to read through the getters. These are five Double rates and percentages, many Short
 * flags and codes, and five many-to-one references, each stored as an id_ foreign key. Nothing
 * here computes with them. Equality and hashing follow only the database-generated identifier.
 * toString gives the formatter the description alone, so two distinct models with one description
 * are told apart only by identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "modelo_fiscal_icms")
public class ModeloFiscalIcms implements Serializable {

    /**
     * Null until the database generates it at insert, and equals depends on it, so do not rely on
     * equality between new instances.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modelo_fiscal_icms")
    private Long identificador;

    /**
     * Like the other Double fields, this can be null when the column is null. Code that unboxes it
     * into a double must check first, or a NullPointerException follows.
     */
    private Double aliquotaIcms;

    /**
     * Every Short field here is a wrapper and may be null. Nothing in this class limits its
     * values. Compare them with equals or after unboxing, since == on Short objects tests identity
     * and only works by chance for small cached values.
     */
    private Short ativo;

    private Short calcularDiferencaAliquota;

    private Short calcularIcmsPresumidoST;

    private Short calcularIcmsSimples;

    private Short calcularIcmsStCliente;

    /**
     * The field is named categoriaST while the column is id_categoria_st. JPQL queries must use
     * the field name, including its upper-case ST, not the column.
     */
    @ManyToOne
    @JoinColumn(name = "id_categoria_st")
    private CategoriaSt categoriaST;

    private Timestamp dataAtualizacao;

    /**
     * No length is given, so schema generation from the mapping would use the JPA default string
     * length of 255. This is also the only value toString shows.
     */
    private String descricao;

    private Short entradaSaida;

    private Short habilitarAliqIcms;

    private Short icmsDispensadoDesconto;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    /**
     * The include flags mostly come in pairs: desconto, despAcess, frete and seguro each have a
     * plain field and one ending in ST. incluiIPIST has no plain partner. Setting one field of a
     * pair leaves the other unchanged.
     */
    private Short incluiDesconto;

    private Short incluiDescontoST;

    private Short incluiDespAcess;

    private Short incluiDespAcessST;

    private Short incluiFrete;

    private Short incluiFreteST;

    private Short incluiIPIST;

    private Short incluiSeguro;

    private Short incluiSeguroST;

    private Short incluirIcmsDesonerado;

    private Double indiceCalcImportacao;

    private Short ipiCompoeBCDifAliquota;

    /**
     * modalidadeIcms and modalidadeIcmsSt are two different entity types with their own join
     * columns. Either can be set or left null independently, and both load eagerly by the JPA
     * many-to-one default.
     */
    @ManyToOne
    @JoinColumn(name = "id_modalidade_icms")
    private ModalidadeIcms modalidadeIcms;

    @ManyToOne
    @JoinColumn(name = "id_modalidade_icms_st")
    private ModalidadeIcmsSt modalidadeIcmsSt;

    private Short modoDifAliquota;

    @ManyToOne
    @JoinColumn(name = "id_motivo_desoneracao_icms")
    private MotivoDesoneracaoIcms motivoDesoneracaoIcms;

    private Short naoCalcularFCP;

    private Double percentualDiferimento;

    private Short recuperarTributosIcms;

    /**
     * reducaoBaseCalcIcms and reducaoBaseCalcIcmsST are separate columns with no link enforced
     * here, so a caller must read the one that matches its case.
     */
    private Double reducaoBaseCalcIcms;

    private Double reducaoBaseCalcIcmsST;

    private Short tipoAliquotaIcms;

    private Short tipoTributacaoIcmsSt;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getCalcularDiferencaAliquota() {
        return calcularDiferencaAliquota;
    }

    public void setCalcularDiferencaAliquota(Short calcularDiferencaAliquota) {
        this.calcularDiferencaAliquota = calcularDiferencaAliquota;
    }

    public Short getCalcularIcmsPresumidoST() {
        return calcularIcmsPresumidoST;
    }

    public void setCalcularIcmsPresumidoST(Short calcularIcmsPresumidoST) {
        this.calcularIcmsPresumidoST = calcularIcmsPresumidoST;
    }

    public Short getCalcularIcmsSimples() {
        return calcularIcmsSimples;
    }

    public void setCalcularIcmsSimples(Short calcularIcmsSimples) {
        this.calcularIcmsSimples = calcularIcmsSimples;
    }

    public Short getCalcularIcmsStCliente() {
        return calcularIcmsStCliente;
    }

    public void setCalcularIcmsStCliente(Short calcularIcmsStCliente) {
        this.calcularIcmsStCliente = calcularIcmsStCliente;
    }

    public CategoriaSt getCategoriaST() {
        return categoriaST;
    }

    public void setCategoriaST(CategoriaSt categoriaST) {
        this.categoriaST = categoriaST;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Short getHabilitarAliqIcms() {
        return habilitarAliqIcms;
    }

    public void setHabilitarAliqIcms(Short habilitarAliqIcms) {
        this.habilitarAliqIcms = habilitarAliqIcms;
    }

    public Short getIcmsDispensadoDesconto() {
        return icmsDispensadoDesconto;
    }

    public void setIcmsDispensadoDesconto(Short icmsDispensadoDesconto) {
        this.icmsDispensadoDesconto = icmsDispensadoDesconto;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public Short getIncluiDesconto() {
        return incluiDesconto;
    }

    public void setIncluiDesconto(Short incluiDesconto) {
        this.incluiDesconto = incluiDesconto;
    }

    public Short getIncluiDescontoST() {
        return incluiDescontoST;
    }

    public void setIncluiDescontoST(Short incluiDescontoST) {
        this.incluiDescontoST = incluiDescontoST;
    }

    public Short getIncluiDespAcess() {
        return incluiDespAcess;
    }

    public void setIncluiDespAcess(Short incluiDespAcess) {
        this.incluiDespAcess = incluiDespAcess;
    }

    public Short getIncluiDespAcessST() {
        return incluiDespAcessST;
    }

    public void setIncluiDespAcessST(Short incluiDespAcessST) {
        this.incluiDespAcessST = incluiDespAcessST;
    }

    public Short getIncluiFrete() {
        return incluiFrete;
    }

    public void setIncluiFrete(Short incluiFrete) {
        this.incluiFrete = incluiFrete;
    }

    public Short getIncluiFreteST() {
        return incluiFreteST;
    }

    public void setIncluiFreteST(Short incluiFreteST) {
        this.incluiFreteST = incluiFreteST;
    }

    public Short getIncluiIPIST() {
        return incluiIPIST;
    }

    public void setIncluiIPIST(Short incluiIPIST) {
        this.incluiIPIST = incluiIPIST;
    }

    public Short getIncluiSeguro() {
        return incluiSeguro;
    }

    public void setIncluiSeguro(Short incluiSeguro) {
        this.incluiSeguro = incluiSeguro;
    }

    public Short getIncluiSeguroST() {
        return incluiSeguroST;
    }

    public void setIncluiSeguroST(Short incluiSeguroST) {
        this.incluiSeguroST = incluiSeguroST;
    }

    public Short getIncluirIcmsDesonerado() {
        return incluirIcmsDesonerado;
    }

    public void setIncluirIcmsDesonerado(Short incluirIcmsDesonerado) {
        this.incluirIcmsDesonerado = incluirIcmsDesonerado;
    }

    public Double getIndiceCalcImportacao() {
        return indiceCalcImportacao;
    }

    public void setIndiceCalcImportacao(Double indiceCalcImportacao) {
        this.indiceCalcImportacao = indiceCalcImportacao;
    }

    public Short getIpiCompoeBCDifAliquota() {
        return ipiCompoeBCDifAliquota;
    }

    public void setIpiCompoeBCDifAliquota(Short ipiCompoeBCDifAliquota) {
        this.ipiCompoeBCDifAliquota = ipiCompoeBCDifAliquota;
    }

    public ModalidadeIcms getModalidadeIcms() {
        return modalidadeIcms;
    }

    public void setModalidadeIcms(ModalidadeIcms modalidadeIcms) {
        this.modalidadeIcms = modalidadeIcms;
    }

    public ModalidadeIcmsSt getModalidadeIcmsSt() {
        return modalidadeIcmsSt;
    }

    public void setModalidadeIcmsSt(ModalidadeIcmsSt modalidadeIcmsSt) {
        this.modalidadeIcmsSt = modalidadeIcmsSt;
    }

    public Short getModoDifAliquota() {
        return modoDifAliquota;
    }

    public void setModoDifAliquota(Short modoDifAliquota) {
        this.modoDifAliquota = modoDifAliquota;
    }

    public MotivoDesoneracaoIcms getMotivoDesoneracaoIcms() {
        return motivoDesoneracaoIcms;
    }

    public void setMotivoDesoneracaoIcms(MotivoDesoneracaoIcms motivoDesoneracaoIcms) {
        this.motivoDesoneracaoIcms = motivoDesoneracaoIcms;
    }

    public Short getNaoCalcularFCP() {
        return naoCalcularFCP;
    }

    public void setNaoCalcularFCP(Short naoCalcularFCP) {
        this.naoCalcularFCP = naoCalcularFCP;
    }

    public Double getPercentualDiferimento() {
        return percentualDiferimento;
    }

    public void setPercentualDiferimento(Double percentualDiferimento) {
        this.percentualDiferimento = percentualDiferimento;
    }

    public Short getRecuperarTributosIcms() {
        return recuperarTributosIcms;
    }

    public void setRecuperarTributosIcms(Short recuperarTributosIcms) {
        this.recuperarTributosIcms = recuperarTributosIcms;
    }

    public Double getReducaoBaseCalcIcms() {
        return reducaoBaseCalcIcms;
    }

    public void setReducaoBaseCalcIcms(Double reducaoBaseCalcIcms) {
        this.reducaoBaseCalcIcms = reducaoBaseCalcIcms;
    }

    public Double getReducaoBaseCalcIcmsST() {
        return reducaoBaseCalcIcmsST;
    }

    public void setReducaoBaseCalcIcmsST(Double reducaoBaseCalcIcmsST) {
        this.reducaoBaseCalcIcmsST = reducaoBaseCalcIcmsST;
    }

    public Short getTipoAliquotaIcms() {
        return tipoAliquotaIcms;
    }

    public void setTipoAliquotaIcms(Short tipoAliquotaIcms) {
        this.tipoAliquotaIcms = tipoAliquotaIcms;
    }

    public Short getTipoTributacaoIcmsSt() {
        return tipoTributacaoIcmsSt;
    }

    public void setTipoTributacaoIcmsSt(Short tipoTributacaoIcmsSt) {
        this.tipoTributacaoIcmsSt = tipoTributacaoIcmsSt;
    }

    @Override
    public String toString() {
        // Only the description goes to the formatter, unlike the IPI and PIS/COFINS models, which
        // also pass the identifier.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance, whose identifier is still null, is equal only to itself through the
        // reference check above.
        if (!(other instanceof ModeloFiscalIcms) || getIdentificador() == null) {
            return false;
        }
        // Subclasses pass the instanceof test, and their identifier is read through the getter, so
        // they compare by the same value.
        return new EqualsBuilder().append(getIdentificador(), ((ModeloFiscalIcms) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both use only the identifier. A hash taken before insert
        // differs from one taken after the identifier is set.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
