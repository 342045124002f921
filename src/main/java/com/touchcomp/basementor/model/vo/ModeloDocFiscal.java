/*
 * Fiscal document model record with a code, a description, creation and update times, and two
 * Short flags. It is labelled by its description and compared by its generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "modelo_doc_fiscal")
public class ModeloDocFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modelo_doc_fiscal")
    private Long identificador;

    /**
     * Stored as text with default mapping, and not used in equality.
     */
    private String codigo;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    /**
     * A Short rather than a Boolean, so the stored number is read and written as-is and is null
     * when unset.
     */
    private Short geraLivroFiscal;

    /**
     * Same Short form as geraLivroFiscal, and nothing in this class limits its value.
     */
    private Short modeloServico;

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getGeraLivroFiscal() {
        return geraLivroFiscal;
    }

    public void setGeraLivroFiscal(Short geraLivroFiscal) {
        this.geraLivroFiscal = geraLivroFiscal;
    }

    public Short getModeloServico() {
        return modeloServico;
    }

    public void setModeloServico(Short modeloServico) {
        this.modeloServico = modeloServico;
    }

    @Override
    public String toString() {
        // The description is the label, and code and flags are left out.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two distinct records with null ids are never equal, even when all their other fields
        // match.
        if (!(other instanceof ModeloDocFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ModeloDocFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
