/*
 * Maps a row of evento holding a code, a description, a formula, reference text and several
 * Short-coded settings. The generated identifier alone decides equality and hashing, and toString
 * shows only the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "evento")
public class Evento implements Serializable {

    /**
     * This is distinct from codigo: the database assigns it on insert, and it alone decides
     * equals. Two rows with the same codigo but different identifiers are therefore unequal.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_evento")
    private Long identificador;

    /**
     * This flag and those below are wrapper types, so an unset column loads as null rather than 0,
     * and callers comparing them must handle null.
     */
    private Short processoJudicialTrabalhista;

    private String chave;

    private Short tipoReferenciaPadrao;

    private Short utilizarDescontoImpostoFormula;

    private Long codigo;

    private String descricao;

    private Short tipoEvento;

    private Double valorReferenciaPadrao;

    /**
     * The formula and the reference are kept as free text, and nothing in this class parses or
     * checks them.
     */
    private String formula;

    private String referencia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Double getValorReferenciaPadrao() {
        return valorReferenciaPadrao;
    }

    public void setValorReferenciaPadrao(Double valorReferenciaPadrao) {
        this.valorReferenciaPadrao = valorReferenciaPadrao;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public Short getTipoReferenciaPadrao() {
        return tipoReferenciaPadrao;
    }

    public void setTipoReferenciaPadrao(Short tipoReferenciaPadrao) {
        this.tipoReferenciaPadrao = tipoReferenciaPadrao;
    }

    public Short getUtilizarDescontoImpostoFormula() {
        return utilizarDescontoImpostoFormula;
    }

    public void setUtilizarDescontoImpostoFormula(Short utilizarDescontoImpostoFormula) {
        this.utilizarDescontoImpostoFormula = utilizarDescontoImpostoFormula;
    }

    public Short getProcessoJudicialTrabalhista() {
        return processoJudicialTrabalhista;
    }

    public void setProcessoJudicialTrabalhista(Short processoJudicialTrabalhista) {
        this.processoJudicialTrabalhista = processoJudicialTrabalhista;
    }

    @Override
    public String toString() {
        // Formats through ToolBaseMethodsVO.toString with the pattern {0} and the description as
        // its only argument.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also accepts subclasses, so a subclass instance with the same identifier
        // compares equal. A null identifier on this side returns false even against an instance
        // that also has none.
        if (!(other instanceof Evento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Evento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With commons-lang defaults the hash is 17 * 37 plus the identifier's hash. Identifier 12
        // gives 629 + 12 = 641, and a null identifier gives 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
