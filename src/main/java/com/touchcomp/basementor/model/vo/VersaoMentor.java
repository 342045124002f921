/*
 * Maps versao_mentor: a version with code, description, active flag, initial, final and closing
 * dates, plus a read-only flag that a SQL formula derives from the closing date. The text form is
 * the description. Equality goes by the database identifier only.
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.hibernate.annotations.Formula;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "versao_mentor")
public class VersaoMentor implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_versao_mentor")
    private Long identificador;

    /**
     * DATE keeps only the calendar day, so any time of day set here is dropped on save. The
     * formula below names the column data_fechamento directly, so renaming that column means
     * changing the SQL string too.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    // The open versions are read as versaoFechada = 0: a version is closed once it has a closing date.
    @Formula("case when data_fechamento is null then 0 else 1 end")
    private Short versaoFechada;

    private String codigo;

    private Short ativo;

    /**
     * Stored as a calendar day only, like dataInicial and dataFechamento.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * There is no setter because the database computes this value on each read. After
     * setDataFechamento, the field still holds the value loaded earlier, for example 0, until the
     * entity is read again.
     */
    public Short getVersaoFechada() {
        return versaoFechada;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    @Override
    public String toString() {
        // The text form is the description, not the code as in the other version entities here; a
        // null description is rendered however ToolBaseMethodsVO handles it.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance, with a null identifier, equals only itself.
        if (!(other instanceof VersaoMentor) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((VersaoMentor) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes only the identifier, so it stays consistent with equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
