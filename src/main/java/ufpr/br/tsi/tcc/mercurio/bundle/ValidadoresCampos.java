package ufpr.br.tsi.tcc.mercurio.bundle;

/**
 * Validação dos dígitos verificadores de CPF e CNPJ (aceita o número com ou sem pontuação)
 */
public abstract class ValidadoresCampos {

	public static boolean validaCpf(String cpf) {
		String num = Utils.soNumeros(cpf);
		if (num.length() != 11) {
			return false;
		}
		return digito(num, 9, new int[] {10, 9, 8, 7, 6, 5, 4, 3, 2})
				&& digito(num, 10, new int[] {11, 10, 9, 8, 7, 6, 5, 4, 3, 2});
	}

	public static boolean validaCnpj(String cnpj) {
		String num = Utils.soNumeros(cnpj);
		if (num.length() != 14) {
			return false;
		}
		return digito(num, 12, new int[] {5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2})
				&& digito(num, 13, new int[] {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2});
	}

	/**
	 * Confere o dígito da posição pos: soma ponderada dos anteriores, módulo 11
	 */
	private static boolean digito(String num, int pos, int[] pesos) {
		int soma = 0;
		for (int i = 0; i < pos; i++) {
			soma += (num.charAt(i) - '0') * pesos[i];
		}
		int resto = soma % 11;
		int dv = resto < 2 ? 0 : 11 - resto;
		return num.charAt(pos) - '0' == dv;
	}
}
