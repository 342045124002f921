/*
 * JPA entity for table tipo_servico_cnab_pagamento. It joins a String codigo to one
 * InstituicaoValores and to a list of FormaLancamentoCnabPagamento held in a separate join table.
 * The codigo is the display text. Equality and hashing depend only on the generated key, never on
 * the bank or the linked forms.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tipo_servico_cnab_pagamento")
public class TipoServicoCnabPagamento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_servico_cnab_pagamento")
    private Long identificador;

    /**
     * Kept as a String so codes with leading zeros are preserved exactly as entered.
     */
    private String codigo;

    // The bank whose payment remittance layout gives this service type (the payment bordero picks them by the wallet's bank).
    @ManyToOne
    @JoinColumn(name = "id_instituicao_valores")
    private InstituicaoValores instituicaoValores;

    /**
     * Join table tipo_servico_cnab_pagamento_forma_lancamento stores one row per pair of this key
     * and a FormaLancamentoCnabPagamento key. JPA loads a many-to-many lazily by default, so
     * reading it outside an open persistence context may fail.
     */
    @ManyToMany
    @JoinTable(name = "tipo_servico_cnab_pagamento_forma_lancamento", joinColumns = @JoinColumn(name = "id_tipo_servico_cnab_pagamento"), inverseJoinColumns = @JoinColumn(name = "id_forma_lancamento_cnab_pagamento"))
    private List<FormaLancamentoCnabPagamento> formaLancamento;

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

    public InstituicaoValores getInstituicaoValores() {
        return instituicaoValores;
    }

    public void setInstituicaoValores(InstituicaoValores instituicaoValores) {
        this.instituicaoValores = instituicaoValores;
    }

    public List<FormaLancamentoCnabPagamento> getFormaLancamento() {
        // Returns the field's own list, so adding or removing through it changes this entity's
        // association directly. The result may be null until set or loaded.
        return formaLancamento;
    }

    public void setFormaLancamento(List<FormaLancamentoCnabPagamento> formaLancamento) {
        // Replaces the whole list reference; the join table rows follow it once the entity is
        // flushed.
        this.formaLancamento = formaLancamento;
    }

    @Override
    public String toString() {
        // Formats the pattern with codigo only, so the bank and the forms are absent from the
        // text.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getCodigo()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two rows with the same codigo for different banks are still unequal, because only keys
        // are compared.
        if (!(other instanceof TipoServicoCnabPagamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoServicoCnabPagamento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash ignores the bank and the list, so loading or editing them leaves the hash
        // unchanged.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
