/*
 * Holds a numbered span of a series in a period for a company, a fiscal document model and a
 * TipoEmissaoNFe, with a justification, a sent flag and a registration timestamp. The class only
 * stores these values. toString, equals and hashCode all work from the identifier the database
 * generates on insert.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "inutilizacao_numeracao_n_fe")
public class InutilizacaoNumeracaoNFe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_inutilizacao_numeracao_n_fe")
    private Long identificador;

    /**
     * TIMESTAMP keeps date and time, while periodo further down is reduced to a day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * A nullable Short with no meaning attached in this class; callers decide which codes it
     * holds.
     */
    private Short enviado;

    /**
     * The text column definition applies when the schema is generated; on an existing table the
     * real column type stands.
     */
    @Column(columnDefinition = "text")
    private String justificativa;

    /**
     * Unlike the CT-e entity, this one also references a ModeloDocFiscal, without cascade, so that
     * row must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * Integer bounds stored as given; a null in either column is accepted here.
     */
    private Integer numeroFinal;

    private Integer numeroInicial;

    @Temporal(TemporalType.DATE)
    private Date periodo;

    private String serie;

    /**
     * Non-cascading many-to-one, so changing the emission type here only repoints the foreign key
     * and never saves the TipoEmissaoNFe itself.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_emissao_n_fe")
    private TipoEmissaoNFe tipoEmissaoNFe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getEnviado() {
        return enviado;
    }

    public void setEnviado(Short enviado) {
        this.enviado = enviado;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Integer getNumeroFinal() {
        return numeroFinal;
    }

    public void setNumeroFinal(Integer numeroFinal) {
        this.numeroFinal = numeroFinal;
    }

    public Integer getNumeroInicial() {
        return numeroInicial;
    }

    public void setNumeroInicial(Integer numeroInicial) {
        this.numeroInicial = numeroInicial;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public TipoEmissaoNFe getTipoEmissaoNFe() {
        return tipoEmissaoNFe;
    }

    public void setTipoEmissaoNFe(TipoEmissaoNFe tipoEmissaoNFe) {
        this.tipoEmissaoNFe = tipoEmissaoNFe;
    }

    /**
     * Labels the record by its identifier rather than a description; before the insert the {0}
     * argument is null.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    /**
     * Returns false whenever this identifier is null, unless both references are the same object;
     * otherwise it compares the two identifiers.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InutilizacaoNumeracaoNFe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((InutilizacaoNumeracaoNFe) other).getIdentificador()).isEquals();
    }

    /**
     * Uses the identifier alone, so the hash stays stable while the other fields change.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
